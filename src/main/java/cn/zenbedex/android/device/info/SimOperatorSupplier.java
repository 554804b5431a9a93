package cn.zenbedex.android.device.info;

import android.telephony.TelephonyManager;

/**
 * Adapts a TelephonyManager to ValueSource.ValueSupplier, with each get call returning the SIM's
 * service provider name as reported by that manager.
 */
final class SimOperatorSupplier implements ValueSource.ValueSupplier {
    private TelephonyManager telephonyManager;

    public SimOperatorSupplier(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public final Object get() {
        return telephonyManager.getSimOperatorName();
    }
}
