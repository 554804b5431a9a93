/*
 * InvokeHandler reporting whether Wi-Fi is enabled on the given WifiManager, boxed as a Boolean to
 * fit the Object return.
 */
package cn.zenbedex.android.device.info;

import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

final class WifiEnabledHandler2 implements InvokeHandler {
	private WifiManager wifiManager;

	public WifiEnabledHandler2(WifiManager wifiManager) {
		this.wifiManager = wifiManager;
	}

	@Override
	public final Object invoke() {
		return Boolean.valueOf(this.wifiManager.isWifiEnabled());
	}
}
