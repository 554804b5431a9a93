package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.threadpool.Loader;

final class SourceDirProvider implements Loader {
    private Context context;

    @Override // cn.zenbedex.android.threadpool.Loader
    public final Object load() throws Throwable {
        return DeviceInfoUtils.readContextData(this.context);
    }

    public static SourceDirProvider create(Context context) {
        return new SourceDirProvider(context);
    }

    private SourceDirProvider(Context context) {
        this.context = context;
    }
}
