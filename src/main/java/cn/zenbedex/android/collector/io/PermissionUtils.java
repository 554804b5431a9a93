package cn.zenbedex.android.collector.io;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Permission and API level checks before a guarded call
 */
public final class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        try {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isSdkAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }
}
