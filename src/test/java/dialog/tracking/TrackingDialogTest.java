/*
 * Checks that TrackingDialog reports a page only when it has a page name. show records startTime;
 * dismiss writes one log line under TrackingReporter.TAG that starts with the name, and puts
 * startTime and endTime into params.
 */
package dialog.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import android.app.Activity;

import java.util.List;

import tracking.TrackingReporter;

@RunWith(RobolectricTestRunner.class)
public class TrackingDialogTest {
    /**
     * Theme 0 gives the Dialog its default theme, so only TrackingDialog's own behaviour is under
     * test.
     */
    static class PageDialog extends TrackingDialog {
        PageDialog(Activity activity) {
            super(activity, 0);
        }
    }

    @Test
    public void dismissReportsThePagesStartAndEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageDialog unnamed = new PageDialog(activity);
        unnamed.show();
        unnamed.dismiss();
        // ShadowLog keeps Log calls by tag, so an empty list means the unnamed dialog reported
        // nothing.
        assertTrue(ShadowLog.getLogsForTag(TrackingReporter.TAG).isEmpty());

        PageDialog dialog = new PageDialog(activity);
        dialog.setPageName("Rating_page");
        // The time is read just before show, so startTime >= before shows that show stamps the
        // current time.
        long before = System.currentTimeMillis();
        dialog.show();
        assertTrue(dialog.startTime >= before);
        dialog.dismiss();

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(TrackingReporter.TAG);
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg.startsWith("Rating_page "));
        assertEquals(dialog.startTime, dialog.params.get("startTime"));
        // endTime is stored boxed as a Long and is never earlier than startTime.
        assertTrue((Long) dialog.params.get("endTime") >= dialog.startTime);
    }
}
