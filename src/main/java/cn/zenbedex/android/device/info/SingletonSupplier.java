/*
 * Provides a stateless Loader returning DeviceInfoUtils.readCachedInfo on each load. getInstance
 * hands out one shared instance, but the public constructor permits others.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

/**
 * Supplier实现，以单例提供
 */
final class SingletonSupplier implements Loader {

    private static SingletonSupplier INSTANCE = new SingletonSupplier();

    public SingletonSupplier() {
    }

    public static SingletonSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object load() {
        return DeviceInfoUtils.readCachedInfo();
    }
}
