package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.threadpool.Loader;

final class ContextValueProvider2 implements Loader {

    private Context context;

    public static ContextValueProvider2 create(Context context) {
        return new ContextValueProvider2(context);
    }

    @Override
    public final Object load() throws Throwable {
        return DeviceInfoUtils.getContextInfo(context);
    }

    private ContextValueProvider2(Context context) {
        this.context = context;
    }
}
