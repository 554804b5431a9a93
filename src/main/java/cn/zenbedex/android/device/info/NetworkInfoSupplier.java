/*
 * Holds a Context together with the ConnectivityManager and WifiManager obtained by the caller.
 * Each Loader load call passes all three to DeviceInfoUtils.readConnectivityInfo, so the supplier
 * only defers that read, for example onto a thread pool.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

/**
 * Supplier实现类，依赖于3个输入才可以产生数据的
 */
final class NetworkInfoSupplier implements Loader {

    private Context context;
    private ConnectivityManager connectivityManager;
    private WifiManager wifiManager;

    public static NetworkInfoSupplier create(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        return new NetworkInfoSupplier(context, connectivityManager, wifiManager);
    }

    private NetworkInfoSupplier(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        this.context = context;
        this.connectivityManager = connectivityManager;
        this.wifiManager = wifiManager;
    }

    @Override
    public final Object load() {
        // Nothing here checks the inputs, so whatever the caller handed to create, including null
        // managers, reaches the reader unchanged.
        return DeviceInfoUtils.readConnectivityInfo(context, connectivityManager, wifiManager);
    }
}
