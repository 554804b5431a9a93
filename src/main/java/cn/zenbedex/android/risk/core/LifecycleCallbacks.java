package cn.zenbedex.android.risk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the host's started activities, so the SDK knows whether the app is in front
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static int started;

    public static boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
