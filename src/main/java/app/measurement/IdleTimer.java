package app.measurement;

/**
 * Ends the session when no activity has resumed for IDLE_TIMEOUT_MS since the last reset.
 */
public final class IdleTimer {
    public final ActivityLifecycleTracker tracker;
    public long lastActiveTime;
    private final Runnable endIdleSession = new Runnable() {
        @Override
        public void run() {
            tracker.sessionTimer.end(lastActiveTime + MeasurementConstants.IDLE_TIMEOUT_MS);
        }
    };

    public IdleTimer(ActivityLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    /** Restarts the idle count from now; every reset restarts it, whatever force says. */
    public void reset(long now, boolean force) {
        lastActiveTime = now;
        ActivityLifecycleTracker.getHandler(tracker).removeCallbacks(endIdleSession);
        ActivityLifecycleTracker.getHandler(tracker).postDelayed(endIdleSession, MeasurementConstants.IDLE_TIMEOUT_MS);
    }
}
