/*
 * Looks up this app's own PackageInfo through InvokeHandler. It returns null instead of throwing
 * when the lookup fails.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

final class PackageInfoProvider implements InvokeHandler {

    private Context context;

    public PackageInfoProvider(Context c) {
        this.context = c;
    }

    private PackageInfo load() {
        PackageInfo packageInfo = null;
        // Any exception from resolving the package manager or the lookup is swallowed, and the
        // null set above is returned. Passing flags 0 requests no optional sections.
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
        }
        return packageInfo;
    }

    @Override
    public final Object invoke() {
        return load();
    }
}
