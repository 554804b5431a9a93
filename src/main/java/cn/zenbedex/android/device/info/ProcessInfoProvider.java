/*
 * Loader that holds a Context and, on each load, returns DeviceInfoCollector.getProcessInfo for
 * it; this class caches nothing between calls.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.threadpool.Loader;

final class ProcessInfoProvider implements Loader {
	private final Context context;

	public static ProcessInfoProvider create(Context context) {
		return new ProcessInfoProvider(context);
	}

	private ProcessInfoProvider(Context context) {
		this.context = context;
	}

	@Override
	public final Object load() {
		return DeviceInfoCollector
				.getProcessInfo(this.context);
	}
}
