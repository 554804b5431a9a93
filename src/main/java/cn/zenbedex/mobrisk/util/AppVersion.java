/*
 * Reads the app's version name once and caches it in a volatile static using double-checked
 * locking, so later calls skip the package lookup.
 */
package cn.zenbedex.mobrisk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AppVersion {

    private static volatile String versionName;

    public static String getVersionName(Context context) {
        String version;

        if (versionName == null) {
            synchronized (AppVersion.class) {
                try {
                    PackageManager manager = ContextHolder.getAppContext().getPackageManager();
                    PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);

                    // A failed lookup leaves the cache null, so it is retried on the next call.
                    // The package is named by the argument, but the PackageManager comes from
                    // ContextHolder.
                    if (info != null && versionName == null) {
                        versionName = info.versionName;
                    }
                } catch (Throwable e) {
                }
            }
        }

        version = versionName;

        if (TextUtils.isEmpty(version)) {
            version = "";
        }

        return version;
    }
}
