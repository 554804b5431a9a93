package app.measurement;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.measurement.internal.RemoteMeasurementService;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the measurement parts (logger, config, settings, clock, the lifecycle tracker and the
 * service connection) and feeds the app's activity resumes and pauses to the tracker.
 */
public final class MeasurementHost implements Application.ActivityLifecycleCallbacks {
    private final Logger logger = new Logger();
    private final Config config = new Config();
    private final Settings settings;
    private final Clock clock = new Clock();
    private boolean enabled = true;
    public final ActivityLifecycleTracker tracker;
    public final MeasurementService service;

    public MeasurementHost(Context context) {
        settings = new Settings(context.getSharedPreferences("app.measurement", Context.MODE_PRIVATE));
        tracker = new ActivityLifecycleTracker(this);
        tracker.initialize();
        service = new MeasurementService(this, new RemoteMeasurementService());
        service.initialize();
    }

    public Logger logger() {
        return logger;
    }

    public Config config() {
        return config;
    }

    public Settings settings() {
        return settings;
    }

    public Clock clock() {
        return clock;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityLifecycleTracker.onActivityResumed(tracker, clock.currentTimeMillis());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityLifecycleTracker.onActivityPaused(tracker, clock.currentTimeMillis());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public static final class Logger {
        public static final String TAG = "Measurement";

        public Channel verbose() {
            return new Channel(Log.VERBOSE);
        }

        public Channel warn() {
            return new Channel(Log.WARN);
        }
    }

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, Logger.TAG, message);
        }

        public void logValue(String message, Object value) {
            log(message + ": " + value);
        }
    }

    /** Flags of the measurement config; unset flags are off and the config is not forced. */
    public static final class Config {
        private final Map<String, Boolean> flags = new HashMap<>();
        private boolean forced;

        /** appId null means this app's own config. */
        public boolean isEnabled(String appId, String flag) {
            return Boolean.TRUE.equals(flags.get(flag));
        }

        public void setEnabled(String flag, boolean enabled) {
            flags.put(flag, enabled);
        }

        public boolean isForced() {
            return forced;
        }

        public void setForced(boolean forced) {
            this.forced = forced;
        }
    }

    /** Settings kept in the app's preferences. */
    public static final class Settings {
        public final Flag sessionFlag;

        Settings(SharedPreferences preferences) {
            sessionFlag = new Flag(preferences, "session_flag", true);
        }
    }

    public static final class Flag {
        private final SharedPreferences preferences;
        private final String key;
        private final boolean defaultValue;

        Flag(SharedPreferences preferences, String key, boolean defaultValue) {
            this.preferences = preferences;
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public boolean isEnabled() {
            return preferences.getBoolean(key, defaultValue);
        }
    }

    public static final class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }
}
