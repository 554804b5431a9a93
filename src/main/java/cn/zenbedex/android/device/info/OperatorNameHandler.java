/*
 * Supplies the network operator name as a ValueSource.ValueSupplier. It reads the name from the
 * held TelephonyManager on every get call.
 */
package cn.zenbedex.android.device.info;

import android.telephony.TelephonyManager;

final class OperatorNameHandler implements ValueSource.ValueSupplier {

    private TelephonyManager telephonyManager;

    public OperatorNameHandler(TelephonyManager manager) {
        telephonyManager = manager;
    }

    @Override
    public final Object get() {
        return telephonyManager.getNetworkOperatorName();
    }
}
