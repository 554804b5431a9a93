package cn.zenbedex.android.device.info;

import android.content.Context;

final class ContextValueProvider implements ValueLoader.Loader {
    @Override
    public Object load() {
        return ProviderFactory.contextValue(context);
    }

    private ContextValueProvider(Context context) {
        this.context = context;
    }

    public static ContextValueProvider of(Context context) {
        return new ContextValueProvider(context);
    }

    private Context context;
}
