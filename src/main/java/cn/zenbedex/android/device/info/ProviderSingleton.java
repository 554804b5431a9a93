/*
 * Gives a stateless Loader whose load returns DeviceInfoUtils.readProviderInfo. getInstance shares
 * one instance, though the public constructor still allows more.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

/**
 * Supplier实现类，以单例提供
 */
final class ProviderSingleton implements Loader {

    private static ProviderSingleton INSTANCE = new ProviderSingleton();

    public ProviderSingleton() {
    }

    public static ProviderSingleton getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object load() {
        return DeviceInfoUtils.readProviderInfo();
    }
}
