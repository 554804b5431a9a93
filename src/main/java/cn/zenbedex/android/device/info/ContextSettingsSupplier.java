package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.threadpool.Loader;

final class ContextSettingsSupplier implements Loader {

    private Context context;

    public static ContextSettingsSupplier create(Context context) {
        return new ContextSettingsSupplier(context);
    }

    @Override
    public final Object load() {
        return DeviceInfoUtils.getContextSettingsInfo(context);
    }

    private ContextSettingsSupplier(Context context) {
        this.context = context;
    }
}
