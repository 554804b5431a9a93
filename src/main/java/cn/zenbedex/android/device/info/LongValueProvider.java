/*
 * Loader whose load passes a stored long to DeviceInfoCollector.getLongValueInfo and returns the
 * result.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

final class LongValueProvider implements Loader {
	private static LongValueProvider instance = new LongValueProvider();
	private static long value;

	/**
	 * The value is static, so each call overwrites it for every instance, including ones built
	 * with the public constructor.
	 */
	public static LongValueProvider setValue(long value) {
		LongValueProvider.value = value;
		return instance;
	}

	@Override
	public final Object load() {
		return DeviceInfoCollector.getLongValueInfo(value);
	}

	public LongValueProvider() {
	}
}
