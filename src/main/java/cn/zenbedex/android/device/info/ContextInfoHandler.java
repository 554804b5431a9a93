/*
 * Captures a Context and passes it to DeviceInfoUtils.getContextInfo on every load. Instances come
 * only from the of factory, because the constructor is private.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

import android.content.Context;

final class ContextInfoHandler implements Loader {

    private final Context context;

    public static ContextInfoHandler of(Context context) {
        return new ContextInfoHandler(context);
    }

    private ContextInfoHandler(Context context) {
        this.context = context;
    }

    @Override
    public final Object load() {
        return DeviceInfoUtils.getContextInfo(context);
    }
}
