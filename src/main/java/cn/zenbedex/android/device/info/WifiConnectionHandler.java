/*
 * Returns the current Wi-Fi connection info from the held WifiManager through InvokeHandler. It
 * queries again on every invoke.
 */
package cn.zenbedex.android.device.info;

import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

final class WifiConnectionHandler implements InvokeHandler {

    private WifiManager wifiManager;

    public WifiConnectionHandler(WifiManager manager) {
        wifiManager = manager;
    }

    @Override
    public final Object invoke() {
        return wifiManager.getConnectionInfo();
    }
}
