/*
 * Tracks activity resume and pause to drive three timers that each hold this tracker. Resume may
 * start the session timer, then cancels the pause timer and resets the idle timer. Pause starts
 * the pause timer and, under forced config, ends the session. Each entry point first checks
 * initialization and lazily creates a main-thread handler.
 */
package app.measurement;

import android.os.Handler;
import android.os.Looper;

public final class ActivityLifecycleTracker extends BaseComponent {
    /**
     * Starts true, and is read on resume only when the session flag is on and config is not
     * forced.
     */
    public boolean collectionEnabled;
    public final IdleTimer idleTimer;
    public final SessionTimer sessionTimer;
    public final PauseTimer pauseTimer;
    /**
     * Stays null until initHandler runs, which both lifecycle entry points and ensureInitialized
     * call.
     */
    public Handler handler;

    public ActivityLifecycleTracker(MeasurementHost host) {
        super(host);
        this.collectionEnabled = true;

        this.idleTimer = new IdleTimer(this);
        this.sessionTimer = new SessionTimer(this);
        this.pauseTimer = new PauseTimer(this);
    }

    public static Handler getHandler(ActivityLifecycleTracker tracker) {
        return tracker.handler;
    }

    public static void onActivityResumed(ActivityLifecycleTracker tracker, long timestamp) {
        tracker.checkInitialized();
        tracker.initHandler();

        tracker.host.logger().verbose().logValue("Activity resumed, time", timestamp);

        // With the session flag on, the in-memory collectionEnabled decides whether a session
        // starts; otherwise the stored settings flag decides. Forced config starts the session in
        // either case.
        if (tracker.host.config().isEnabled(null, MeasurementConstants.MEASUREMENT_SESSION_FLAG)) {
            if (tracker.host.config().isForced() || tracker.collectionEnabled) {
                tracker.sessionTimer.start(timestamp);
            }
        } else {
            if (tracker.host.config().isForced() || tracker.host.settings().sessionFlag.isEnabled()) {
                tracker.sessionTimer.start(timestamp);
            }
        }

        // Cancels any pause timer started by onActivityPaused.
        tracker.pauseTimer.cancel();

        // Reset the idle timer with the current time, but only while the host is enabled
        IdleTimer idleTimer = tracker.idleTimer;
        idleTimer.tracker.checkInitialized();
        if (!idleTimer.tracker.host.isEnabled()) {
            return;
        }
        // The reset takes the host clock's current time rather than the timestamp passed in.
        idleTimer.reset(idleTimer.tracker.host.clock().currentTimeMillis(), false);
    }

    public static void onActivityPaused(ActivityLifecycleTracker tracker, long timestamp) {
        tracker.checkInitialized();
        tracker.initHandler();

        tracker.host.logger().verbose().logValue("Activity paused, time", timestamp);

        tracker.pauseTimer.start(timestamp);

        // The session is ended at pause time only under forced config.
        if (tracker.host.config().isForced()) {
            tracker.sessionTimer.end(timestamp);
        }
    }

    public static void ensureInitialized(ActivityLifecycleTracker tracker) {
        tracker.initHandler();
    }

    public final boolean isCollectionEnabled() {
        checkInitialized();
        return collectionEnabled;
    }

    public final void setCollectionEnabled(boolean enabled) {
        checkInitialized();
        this.collectionEnabled = enabled;
    }

    @Override
    public final boolean isAllowed() {
        return false;
    }

    /**
     * Repeat calls keep the first handler, so every caller shares one main-looper handler.
     */
    public final void initHandler() {
        checkInitialized();

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }
}
