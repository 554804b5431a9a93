/*
 * Checks LiveResultActivity, opened with a result code in its intent, against the config's
 * resultPageCallback, which records each report as "messageCode/errorCode". Code 618 shows the
 * success image, and its pass button reports 722. Failure codes 706 and 703 show no success image;
 * there restart opens LiveStartActivity and reports 720, and back reports 721, each with the
 * result code as errorCode.
 */
package com.telriren.liveness.cw.api.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telriren.liveness.cw.R;
import com.telriren.liveness.cw.libproject.Builder;
import com.telriren.liveness.cw.libproject.LiveResultActivity;
import com.telriren.liveness.cw.libproject.LiveStartActivity;
import com.telriren.liveness.cw.libproject.config.CwLiveConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TDLiveResultFragmentTest {
    /**
     * JUnit makes a new test object for each test, and setUp puts a lambda over this object's list
     * into the static config, so reports never carry over between tests.
     */
    private final List<String> finished = new ArrayList<>();

    @Before
    public void setUp() {
        Builder.setCwLiveConfig(new CwLiveConfig().playSound(false)
                .resultPageCallback((messageCode, errorCode) -> finished.add(messageCode + "/" + errorCode)));
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and click
     * listeners exist before a test clicks them.
     */
    private LiveResultActivity resultPage(int code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveResultActivity.class)
                .putExtra(LiveResultActivity.KEY_RESULT_CODE, code);
        return Robolectric.buildActivity(LiveResultActivity.class, intent).setup().get();
    }

    @Test
    public void passedCheckFinishesWith722() {
        LiveResultActivity activity = resultPage(618);
        assertNotNull(activity.findViewById(R.id.td_live_success_imageview));
        activity.findViewById(R.id.td_live_result_pass).performClick();
        // The pass button reports 722 with the page's result code and then finishes the page.
        assertEquals("[722/618]", finished.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedCheckRetriesFromTheReadyPageOrGoesBack() {
        LiveResultActivity activity = resultPage(706);
        assertNull(activity.findViewById(R.id.td_live_success_imageview));
        activity.findViewById(R.id.td_live_restart).performClick();
        // Restart starts the ready page, not LiveActivity, and finishes this page.
        assertEquals(LiveStartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // This is a second page in the same test, so its 721 report comes after 720 in the one
        // list.
        resultPage(703).findViewById(R.id.td_live_back).performClick();
        assertEquals("[720/706, 721/703]", finished.toString());
    }
}
