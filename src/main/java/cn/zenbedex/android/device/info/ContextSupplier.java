/*
 * Wraps an Android Context so that each Loader load call reads device info from it through
 * DeviceInfoUtils.readDeviceInfo; create is the only way to build one.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

import android.content.Context;

/**
 * Supplier实现，通过给定的上下文获取数据
 */
final class ContextSupplier implements Loader {

    private Context context;

    public static ContextSupplier create(Context context) {
        return new ContextSupplier(context);
    }

    private ContextSupplier(Context context) {
        this.context = context;
    }

    @Override
    public final Object load() {
        return DeviceInfoUtils.readDeviceInfo(context);
    }
}
