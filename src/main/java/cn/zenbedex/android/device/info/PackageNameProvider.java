package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.threadpool.Loader;

final class PackageNameProvider implements Loader {

    private Context context;

    public static PackageNameProvider create(Context context) {
        return new PackageNameProvider(context);
    }

    @Override
    public final Object load() throws Throwable {
        return DeviceInfoUtils.getContextInfo(context);
    }

    private PackageNameProvider(Context context) {
        this.context = context;
    }
}
