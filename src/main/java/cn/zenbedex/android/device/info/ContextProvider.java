/*
 * Loader holding a single Context; each load() call returns whatever
 * DeviceInfoUtils.readContextInfo gives for that context.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.threadpool.Loader;

final class ContextProvider implements Loader {
    private final Context context;

    @Override // cn.zenbedex.android.threadpool.Loader
    public final Object load() {
        return DeviceInfoUtils.readContextInfo(this.context);
    }

    public static ContextProvider create(Context context) {
        return new ContextProvider(context);
    }

    private ContextProvider(Context context) {
        this.context = context;
    }
}
