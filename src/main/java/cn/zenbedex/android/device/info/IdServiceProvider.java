/*
 * Loader that keeps a Context from create and, on load, returns
 * DeviceInfoCollector.getIdServiceInfo for it; construction goes only through the static factory.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.threadpool.Loader;

final class IdServiceProvider implements Loader {
	private final Context context;

	public static IdServiceProvider create(Context context) {
		return new IdServiceProvider(context);
	}

	private IdServiceProvider(Context context) {
		this.context = context;
	}

	@Override
	public final Object load() {
		return DeviceInfoCollector.getIdServiceInfo(this.context);
	}
}
