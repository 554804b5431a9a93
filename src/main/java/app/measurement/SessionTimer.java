package app.measurement;

/**
 * Times the session: it starts once, at the first start(), and ends at end().
 */
public final class SessionTimer {
    public static final long NONE = -1;

    public final ActivityLifecycleTracker tracker;
    public long startTime = NONE;
    public long lastDuration;

    public SessionTimer(ActivityLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    public void start(long timestamp) {
        if (startTime != NONE) {
            return;
        }
        startTime = timestamp;
        tracker.host.logger().verbose().logValue("Session started, time", timestamp);
    }

    public void end(long timestamp) {
        if (startTime == NONE) {
            return;
        }
        lastDuration = timestamp - startTime;
        startTime = NONE;
        tracker.host.logger().verbose().logValue("Session ended, duration", lastDuration);
    }
}
