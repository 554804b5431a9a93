/*
 * Reports whether Wi-Fi is enabled through InvokeHandler. The boolean from WifiManager is
 * autoboxed to a Boolean.
 */
package cn.zenbedex.android.device.info;

import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

final class WifiEnabledHandler implements InvokeHandler {

    private WifiManager wifiManager;

    public WifiEnabledHandler(WifiManager manager) {
        wifiManager = manager;
    }

    @Override
    public final Object invoke() {
        return wifiManager.isWifiEnabled();
    }
}
