/*
 * Holds a Context and returns DeviceInfoUtils.getContextData for it on each load. The lookup runs
 * when load is called, not when of creates the provider.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

import android.content.Context;

final class ContextDataProvider implements Loader {
    @Override
    public Object load() {
        return DeviceInfoUtils.getContextData(context);
    }

    private ContextDataProvider(Context context) {
        this.context = context;
    }

    public static ContextDataProvider of(Context context) {
        return new ContextDataProvider(context);
    }

    private Context context;
}
