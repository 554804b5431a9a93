/*
 * Wraps a TelephonyManager and returns its network operator string on each get, reading it then
 * rather than at construction.
 */
package cn.zenbedex.android.device.info;

import android.telephony.TelephonyManager;

final class NetworkOperatorProvider implements ValueSource.ValueSupplier {
    public NetworkOperatorProvider(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object get() {
        return telephonyManager.getNetworkOperator();
    }

    private TelephonyManager telephonyManager;
}
