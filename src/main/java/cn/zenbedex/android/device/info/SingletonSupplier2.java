package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

final class SingletonSupplier2 implements Loader {

    private static SingletonSupplier2 instance = new SingletonSupplier2();

    public SingletonSupplier2() {
    }

    @Override
    public final Object load() throws Throwable {
        return DeviceInfoUtils.getGlobalInfo();
    }

    public static SingletonSupplier2 getInstance() {
        return instance;
    }
}
