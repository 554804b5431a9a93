package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

final class NoArgSupplier implements Loader {

    public static NoArgSupplier create() {
        return new NoArgSupplier();
    }

    @Override
    public final Object load() {
        return DeviceInfoUtils.getDefaultInfo();
    }

    private NoArgSupplier() {
    }
}
