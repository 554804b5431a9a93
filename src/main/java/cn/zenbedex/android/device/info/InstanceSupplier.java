package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

final class InstanceSupplier implements Loader {

    private static InstanceSupplier instance = new InstanceSupplier();

    public InstanceSupplier() {
    }

    @Override
    public final Object load() {
        return DeviceInfoUtils.getSharedInfo();
    }

    public static Loader getInstance() {
        return instance;
    }
}
