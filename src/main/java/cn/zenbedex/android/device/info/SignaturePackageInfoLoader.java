package cn.zenbedex.android.device.info;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

final class SignaturePackageInfoLoader implements InvokeHandler {
    private final Context context;
    private final String packageName;

    public SignaturePackageInfoLoader(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public final Object invoke() {
        try {
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            return null;
        }
    }
}
