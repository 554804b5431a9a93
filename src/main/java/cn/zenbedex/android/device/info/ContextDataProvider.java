package cn.zenbedex.android.device.info;

import android.content.Context;

final class ContextDataProvider implements ValueLoader.Loader {
    @Override
    public Object load() {
        return ProviderFactory.contextData(context);
    }

    private ContextDataProvider(Context context) {
        this.context = context;
    }

    public static ContextDataProvider of(Context context) {
        return new ContextDataProvider(context);
    }

    private Context context;
}
