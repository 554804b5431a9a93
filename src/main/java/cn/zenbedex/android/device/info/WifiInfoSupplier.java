/*
 * Holds a Context and WifiManager fixed at creation and passes both to
 * DeviceInfoUtils.readWifiInfo on each Loader load call.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Supplier实现类
 */
final class WifiInfoSupplier implements Loader {

    private final Context context;
    private final WifiManager wifiManager;

    public static WifiInfoSupplier create(Context context, WifiManager wm) {
        return new WifiInfoSupplier(context, wm);
    }

    private WifiInfoSupplier(Context context, WifiManager wm) {
        this.context = context;
        this.wifiManager = wm;
    }

    @Override
    public final Object load() throws Throwable {
        return DeviceInfoUtils.readWifiInfo(context, wifiManager);
    }
}
