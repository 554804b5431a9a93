package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.wifi.WifiManager;

final class WifiInfoProvider implements ValueLoader.Loader {
    @Override
    public Object load() {
        return ProviderFactory.wifiInfo(context, wifiManager);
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
