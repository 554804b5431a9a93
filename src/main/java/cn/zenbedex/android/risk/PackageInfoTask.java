/*
 * When invoked, asks the context's PackageManager for the PackageInfo of the context's own package
 * with no extra flags (0), and returns it, or null if that lookup throws.
 */
package cn.zenbedex.android.risk;

import android.content.Context;

import cn.zenbedex.android.shell.inter.InvokeHandler;

/**
 * Reads the host app's PackageInfo
 */
final class PackageInfoTask implements InvokeHandler {
    private final Context context;

    PackageInfoTask(FingerprintManager manager, Context context) {
        this.context = context;
    }

    @Override
    public Object invoke() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
