/*
 * Adapts DeviceInfoUtils.getDeviceData to Loader. Unlike the getInstance handlers, create returns
 * a new instance on every call.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

final class DeviceDataHandler implements Loader {

    public static DeviceDataHandler create() {
        return new DeviceDataHandler();
    }

    private DeviceDataHandler() {
    }

    @Override
    public final Object load() throws Throwable {
        return DeviceInfoUtils.getDeviceData();
    }
}
