/*
 * InvokeHandler that returns getSSID of the WifiInfo given at construction; it reads no fresh
 * connection state itself.
 */
package cn.zenbedex.android.device.info;

import android.net.wifi.WifiInfo;

import cn.zenbedex.android.shell.inter.InvokeHandler;

final class WifiSsidHandler implements InvokeHandler {
	private WifiInfo info;

	public WifiSsidHandler(WifiInfo info) {
		this.info = info;
	}

	@Override
	public final Object invoke() {
		return this.info.getSSID();
	}
}
