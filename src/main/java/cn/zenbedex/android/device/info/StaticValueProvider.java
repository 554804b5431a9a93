/*
 * Stateless loader whose load returns DeviceInfoUtils.readSystemInfo. Instances come only from
 * create, because the constructor is private.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

/**
 * 静态数据提供者
 */
final class StaticValueProvider implements Loader {
    @Override
    public Object load() {
        return DeviceInfoUtils.readSystemInfo();
    }

    private StaticValueProvider() {
    }

    public static StaticValueProvider create() {
        return new StaticValueProvider();
    }
}
