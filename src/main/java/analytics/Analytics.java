package analytics;

import android.util.Log;

/** The app's event log (no analytics service is linked: events go to the log). */
public class Analytics {
    public static void logEvent(String name) {
        Log.i("Analytics", name);
    }
}
