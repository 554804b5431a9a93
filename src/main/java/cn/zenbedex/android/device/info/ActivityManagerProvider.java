/*
 * Wraps a Context and an ActivityManager as a Loader; each load() call hands both to
 * DeviceInfoUtils.readActivityInfo and returns its result.
 */
package cn.zenbedex.android.device.info;

import android.app.ActivityManager;
import android.content.Context;

import cn.zenbedex.android.threadpool.Loader;

final class ActivityManagerProvider implements Loader {
    private final ActivityManager activityManager;
    private final Context context;

    @Override // cn.zenbedex.android.threadpool.Loader
    public final Object load() {
        return DeviceInfoUtils.readActivityInfo(this.context, this.activityManager);
    }

    /**
     * The only way to build one, since the constructor is private; neither reference is checked
     * for null.
     */
    public static ActivityManagerProvider create(Context context, ActivityManager activityManager) {
        return new ActivityManagerProvider(context, activityManager);
    }

    private ActivityManagerProvider(Context context, ActivityManager activityManager) {
        this.context = context;
        this.activityManager = activityManager;
    }
}
