package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

final class BuildDeviceSupplier implements Loader {

    private static BuildDeviceSupplier instance = new BuildDeviceSupplier();

    public BuildDeviceSupplier() {
    }

    @Override
    public final Object load() throws Throwable {
        return DeviceInfoUtils.getGlobalInfo();
    }

    public static BuildDeviceSupplier getInstance() {
        return instance;
    }
}
