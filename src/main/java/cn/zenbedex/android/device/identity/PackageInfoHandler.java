/*
 * An InvokeHandler that fetches the package info, with signatures, for the package name
 * SignedAppIdProvider has cached; any failure returns null.
 */
package cn.zenbedex.android.device.identity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

final class PackageInfoHandler implements InvokeHandler {

    private Context context;

    public PackageInfoHandler(Context context) {
        this.context = context;
    }

    private PackageInfo queryPackageInfo() {
        try {
            // SignedAppIdProvider's package name must be set first, which its queryService does
            // before invoking this.
            return context.getPackageManager().getPackageInfo(SignedAppIdProvider.getTargetPackage(),
                    PackageManager.GET_SIGNATURES);
        }
        catch (Exception ignored) { }
        return null;
    }

    @Override
    public final Object invoke() {
        return queryPackageInfo();
    }
}
