/*
 * Tests RatingDialog shown on a plain activity. A flag in its companion records that the dialog
 * has been shown, and the submit button enables only on a rating the user makes. Submitting with a
 * high rating opens the app's store page and logs a tracking entry; a low rating just closes the
 * dialog.
 */
package com.fenvirex.dompet.loan.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import tracking.TrackingReporter;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    private RatingDialog show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RatingDialog dialog = new RatingDialog(activity);
        dialog.show();
        return dialog;
    }

    /**
     * RatingBar.setRating alone reports the change as not coming from the user, which leaves
     * submit disabled, as the first test shows. This helper therefore also calls the listener with
     * fromUser set to true.
     */
    private void rateAsUser(RatingDialog dialog, float stars) {
        RatingBar bar = dialog.binding.ratingBar;
        bar.setRating(stars);
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
    }

    @Test
    public void aHighRatingOpensTheStorePageAndReportsThePage() {
        assertFalse(RatingDialog.Companion.hasShownRating());
        RatingDialog dialog = show();
        assertTrue(RatingDialog.Companion.hasShownRating());
        assertFalse(dialog.binding.submitButton.isEnabled());
        dialog.binding.ratingBar.setRating(5);
        assertFalse(dialog.binding.submitButton.isEnabled());

        // Four stars counts as high and opens the store page; the second test shows that three
        // stars only dismisses the dialog.
        rateAsUser(dialog, 4);
        dialog.binding.submitButton.performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.fenvirex.dompet", store.getDataString());
        assertFalse(dialog.isShowing());
        // The report is written under TrackingReporter's log tag, so the first log entry for that
        // tag is the one checked.
        assertTrue(ShadowLog.getLogsForTag(TrackingReporter.TAG).get(0).msg.startsWith("Rating_page"));
    }

    @Test
    public void aLowRatingOnlyCloses() {
        RatingDialog dialog = show();
        rateAsUser(dialog, 3);
        dialog.binding.submitButton.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }
}
