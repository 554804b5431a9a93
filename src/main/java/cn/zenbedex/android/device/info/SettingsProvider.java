/*
 * Loader that stores a Context and, when loaded, returns DeviceInfoCollector.getSettings for that
 * Context; instances come only from the static create factory.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.threadpool.Loader;

final class SettingsProvider implements Loader {
	private Context context;

	public static SettingsProvider create(Context context) {
		return new SettingsProvider(context);
	}

	private SettingsProvider(Context context) {
		this.context = context;
	}

	@Override
	public final Object load() {
		return DeviceInfoCollector.getSettings(this.context);
	}
}
