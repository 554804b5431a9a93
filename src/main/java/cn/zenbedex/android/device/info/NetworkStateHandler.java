/*
 * Adapts DeviceInfoUtils.getNetworkState to Loader. The create factory returns a fresh instance
 * each time it is called.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

final class NetworkStateHandler implements Loader {

    public static NetworkStateHandler create() {
        return new NetworkStateHandler();
    }

    private NetworkStateHandler() {
    }

    @Override
    public final Object load() {
        return DeviceInfoUtils.getNetworkState();
    }

}
