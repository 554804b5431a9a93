/*
 * Stateless Loader whose load() returns DeviceInfoUtils.readDeviceId().
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

final class DeviceIdProvider implements Loader {
    /**
     * Built when the class loads, so getInstance never returns null.
     */
    private static DeviceIdProvider instance = new DeviceIdProvider();

    public DeviceIdProvider() {
    }

    public static DeviceIdProvider getInstance() {
        return instance;
    }

    @Override // cn.zenbedex.android.threadpool.Loader
    public final Object load() {
        return DeviceInfoUtils.readDeviceId();
    }
}
