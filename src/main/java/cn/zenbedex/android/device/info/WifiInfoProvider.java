/*
 * Captures a Context and a WifiManager through of. On each load it passes them to
 * DeviceInfoUtils.readWifiInfo and returns the result. Both fields are final and fixed at
 * creation.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

import android.content.Context;
import android.net.wifi.WifiManager;

final class WifiInfoProvider implements Loader {
    @Override
    public Object load() {
        return DeviceInfoUtils.readWifiInfo(context, wifiManager);
    }

    private WifiInfoProvider(Context context, WifiManager wifiManager) {
        this.wifiManager = wifiManager;
        this.context = context;
    }

    public static WifiInfoProvider of(Context context, WifiManager wifiManager) {
        return new WifiInfoProvider(context, wifiManager);
    }

    private final WifiManager wifiManager;
    private final Context context;
}
