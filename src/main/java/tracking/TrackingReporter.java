package tracking;

import android.util.Log;

import java.util.HashMap;

/**
 * Reports how long a page was shown: the page name with its parameters (startTime, endTime).
 */
public final class TrackingReporter {
    public static final String TAG = "TrackingReporter";

    private TrackingReporter() {
    }

    public static void report(String pageName, HashMap params) {
        Log.i(TAG, pageName + " " + params);
    }
}
