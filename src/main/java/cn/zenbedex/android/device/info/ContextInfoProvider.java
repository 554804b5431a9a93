/*
 * Keeps a final Context and returns DeviceInfoUtils.getContextInfo for it on each load. The lookup
 * runs at load time, not when of creates the provider.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

import android.content.Context;

final class ContextInfoProvider implements Loader {
    @Override
    public Object load() {
        return DeviceInfoUtils.getContextInfo(context);
    }

    private ContextInfoProvider(Context context) {
        this.context = context;
    }

    public static ContextInfoProvider of(Context context) {
        return new ContextInfoProvider(context);
    }

    private final Context context;
}
