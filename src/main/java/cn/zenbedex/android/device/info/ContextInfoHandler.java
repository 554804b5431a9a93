package cn.zenbedex.android.device.info;

import android.content.Context;

final class ContextInfoHandler implements InfoLoader.Loader {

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
