/*
 * Holds a Context and a WifiManager and passes both to DeviceInfoUtils.getWifiInfo on each load.
 * Callers must supply both through the of factory, since the constructor is private.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

import android.content.Context;
import android.net.wifi.WifiManager;

final class ContextWifiHandler implements Loader {

    private final Context context;
    private final WifiManager wifiManager;

    public static ContextWifiHandler of(Context context, WifiManager wifiManager) {
        return new ContextWifiHandler(context, wifiManager);
    }

    private ContextWifiHandler(Context context, WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
    }

    @Override
    public final Object load() {
        return DeviceInfoUtils.getWifiInfo(context, wifiManager);
    }
}
