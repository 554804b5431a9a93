/*
 * Loader that captures a Context at creation and, when load is called, passes it to
 * DeviceInfoCollector.getContextInfo and returns that result unchanged.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.threadpool.Loader;

final class ContextBasedProvider implements Loader {
	private final Context context;

	public static ContextBasedProvider create(Context context) {
		return new ContextBasedProvider(context);
	}

	private ContextBasedProvider(Context context) {
		this.context = context;
	}

	@Override
	public final Object load() {
		return DeviceInfoCollector.getContextInfo(this.context);
	}
}
