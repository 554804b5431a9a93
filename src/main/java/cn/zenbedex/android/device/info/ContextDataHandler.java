/*
 * Captures a Context and passes it to DeviceInfoUtils.getContextData on each load. The constructor
 * is private, so the of factory is the only way to build one.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

import android.content.Context;

final class ContextDataHandler implements Loader {

    private final Context context;

    public static ContextDataHandler of(Context context) {
        return new ContextDataHandler(context);
    }

    private ContextDataHandler(Context context) {
        this.context = context;
    }

    @Override
    public final Object load() throws Throwable {
        return DeviceInfoUtils.getContextData(context);
    }
}
