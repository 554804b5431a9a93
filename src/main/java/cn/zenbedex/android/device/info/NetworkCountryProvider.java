/*
 * ValueSupplier that reads the network country ISO code from its TelephonyManager afresh on every
 * get() call.
 */
package cn.zenbedex.android.device.info;

import android.telephony.TelephonyManager;

final class NetworkCountryProvider implements ValueSource.ValueSupplier {
    private TelephonyManager telephony;

    @Override // cn.zenbedex.android.device.info.ValueSource.ValueSupplier
    public final Object get() {
        return this.telephony.getNetworkCountryIso();
    }

    public NetworkCountryProvider(TelephonyManager telephony) {
        this.telephony = telephony;
    }
}
