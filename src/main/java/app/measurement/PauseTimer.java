package app.measurement;

/**
 * After a pause, ends the session PAUSE_DELAY_MS later unless cancel() comes first.
 */
public final class PauseTimer {
    public final ActivityLifecycleTracker tracker;
    private long pausedAt;
    private final Runnable endSession = new Runnable() {
        @Override
        public void run() {
            tracker.sessionTimer.end(pausedAt);
        }
    };

    public PauseTimer(ActivityLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    public void start(long timestamp) {
        pausedAt = timestamp;
        cancel();
        ActivityLifecycleTracker.getHandler(tracker).postDelayed(endSession, MeasurementConstants.PAUSE_DELAY_MS);
    }

    public void cancel() {
        ActivityLifecycleTracker.getHandler(tracker).removeCallbacks(endSession);
    }
}
