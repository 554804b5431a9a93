/*
 * Registers as an Application.ActivityLifecycleCallbacks, but all seven overrides are empty, so
 * activity creation, start, resume, pause, stop, state saving and destruction cause no work here.
 * Any behaviour added to these methods runs on the main thread, where Android delivers these
 * callbacks.
 */
package cn.zenbedex.android.risk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The activity callbacks FingerprintManager.runInit registers once per process; nothing in the SDK reads activity state
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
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
