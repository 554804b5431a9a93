package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.threadpool.Loader;

final class ProcessInfoProvider implements Loader {
	private final Context context;

	public static ProcessInfoProvider create(Context paramContext) {
		return new ProcessInfoProvider(paramContext);
	}

	private ProcessInfoProvider(Context paramContext) {
		this.context = paramContext;
	}

	@Override
	public final Object load() {
		return DeviceInfoCollector
				.getProcessInfo(this.context);
	}
}
