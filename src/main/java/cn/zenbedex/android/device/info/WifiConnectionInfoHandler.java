/*
 * InvokeHandler that returns the current WifiInfo from the given WifiManager each time invoke
 * runs; a null manager makes invoke throw.
 */
package cn.zenbedex.android.device.info;

import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

final class WifiConnectionInfoHandler implements InvokeHandler {
	private WifiManager wifiManager;

	public WifiConnectionInfoHandler(WifiManager wifiManager) {
		this.wifiManager = wifiManager;
	}

	@Override
	public final Object invoke() {
		return this.wifiManager.getConnectionInfo();
	}
}
