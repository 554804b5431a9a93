package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.threadpool.Loader;

final class ContextHelperSupplier implements Loader {

    final private Context context;

    public static ContextHelperSupplier create(Context context) {
        return new ContextHelperSupplier(context);
    }

    @Override
    public final Object load() {
        return DeviceInfoUtils.getContextHelperInfo(context);
    }

    private ContextHelperSupplier(Context context) {
        this.context = context;
    }
}
