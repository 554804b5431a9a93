package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.threadpool.Loader;

final class ContextDataProvider2 implements Loader {
    private Context context;

    @Override // cn.zenbedex.android.threadpool.Loader
    public final Object load() throws Throwable {
        return DeviceInfoUtils.readContextData(this.context);
    }

    public static ContextDataProvider2 create(Context context) {
        return new ContextDataProvider2(context);
    }

    private ContextDataProvider2(Context context) {
        this.context = context;
    }
}
