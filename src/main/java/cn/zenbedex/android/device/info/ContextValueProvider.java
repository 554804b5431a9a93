/*
 * Holds a Context and returns DeviceInfoUtils.readContextInfo for it on each load. The read is
 * deferred until load is called, not done when of creates the provider.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

import android.content.Context;

final class ContextValueProvider implements Loader {
    @Override
    public Object load() {
        return DeviceInfoUtils.readContextInfo(context);
    }

    private ContextValueProvider(Context context) {
        this.context = context;
    }

    public static ContextValueProvider of(Context context) {
        return new ContextValueProvider(context);
    }

    private Context context;
}
