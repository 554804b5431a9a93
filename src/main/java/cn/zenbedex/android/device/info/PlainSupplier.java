/*
 * Builds through create a stateless Loader whose each load call returns
 * DeviceInfoUtils.readSystemInfo with no input.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

/**
 * Supplier实现类，不需要任何输入即可获取数据
 */
final class PlainSupplier implements Loader {

    private PlainSupplier() {

    }

    public static PlainSupplier create() {
        return new PlainSupplier();
    }

    @Override
    public final Object load() {
        return DeviceInfoUtils.readSystemInfo();
    }
}
