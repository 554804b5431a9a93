package cn.zenbedex.android.device.info;

import android.content.Context;

final class ContextInfoProvider implements ValueLoader.Loader {
    @Override
    public Object load() {
        return ProviderFactory.contextInfo(context);
    }

    private ContextInfoProvider(Context context) {
        this.context = context;
    }

    public static ContextInfoProvider of(Context context) {
        return new ContextInfoProvider(context);
    }

    private final Context context;
}
