/*
 * Captures a Context and a TelephonyManager when made through of. On each load it passes both to
 * ValueSource.collectInfo and returns the result. Both fields are final, so a provider always
 * queries the pair it was created with.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

import android.content.Context;
import android.telephony.TelephonyManager;

final class TelephonyInfoProvider implements Loader {
    @Override
    public Object load() {
        return ValueSource.collectInfo(context, telephonyManager);
    }

    private TelephonyInfoProvider(Context context, TelephonyManager telephonyManager) {
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    public static TelephonyInfoProvider of(Context context, TelephonyManager telephonyManager) {
        return new TelephonyInfoProvider(context, telephonyManager);
    }

    private final Context context;
    private final TelephonyManager telephonyManager;
}
