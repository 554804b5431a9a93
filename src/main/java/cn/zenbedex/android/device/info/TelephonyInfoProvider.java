package cn.zenbedex.android.device.info;

import android.content.Context;
import android.telephony.TelephonyManager;

final class TelephonyInfoProvider implements ValueLoader.Loader {
    @Override
    public Object load() {
        return ProviderFactory.telephonyInfo(context, telephonyManager);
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
