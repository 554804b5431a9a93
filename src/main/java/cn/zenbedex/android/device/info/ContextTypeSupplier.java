/*
 * Serves as a Loader whose output depends on the held Context and an integer type fixed at
 * creation. Each load call picks which DeviceInfoUtils reader to run from that type.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

import android.content.Context;

/**
 * Supplier实现类，类生成的数据依赖于上下文和type的值
 */
final class ContextTypeSupplier implements Loader {

    private final Context context;

    private int type;

    public static ContextTypeSupplier create(Context context, int type) {
        return new ContextTypeSupplier(context, type);
    }

    private ContextTypeSupplier(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public final Object load() throws Throwable {
        // The type 0x79 reads build info using the context, and 0x134 reads SIM info without it.
        // Any other value yields an empty string rather than null, so callers always get a
        // non-null result unless a reader throws.
        return (type == 0x79) ? DeviceInfoUtils.readBuildInfo(context)
                : (type == 0x134) ? DeviceInfoUtils.readSimInfo() : "";
    }
}
