/*
 * Loader that, when run, returns whatever DeviceInfoCollector.getBuildProps produces; it holds no
 * state, so any instance behaves the same.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

final class BuildPropsProvider implements Loader {
	private BuildPropsProvider() {
	}

	public static BuildPropsProvider create() {
		return new BuildPropsProvider();
	}

	@Override
	public final Object load() {
		return DeviceInfoCollector.getBuildProps();
	}
}
