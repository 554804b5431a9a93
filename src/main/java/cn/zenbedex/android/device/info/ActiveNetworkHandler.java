/*
 * Wraps a ConnectivityManager behind the InvokeHandler contract. Each call to invoke queries it
 * again for the active network's info, so no result is cached.
 */
package cn.zenbedex.android.device.info;

import android.net.ConnectivityManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

final class ActiveNetworkHandler implements InvokeHandler {

    private ConnectivityManager connectivityManager;

    public ActiveNetworkHandler(ConnectivityManager manager) {
        connectivityManager = manager;
    }

    @Override
    public final Object invoke() {
        return connectivityManager.getActiveNetworkInfo();
    }
}
