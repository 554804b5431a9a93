/*
 * ValueSupplier that returns TelephonyManager.getPhoneType() on each get(), boxed as an Integer.
 */
package cn.zenbedex.android.device.info;

import android.telephony.TelephonyManager;

final class TelephonyTypeProvider implements ValueSource.ValueSupplier {
    private TelephonyManager telephony;

    public TelephonyTypeProvider(TelephonyManager telephony) {
        this.telephony = telephony;
    }

    @Override // cn.zenbedex.android.device.info.ValueSource.ValueSupplier
    public final Object get() {
        return this.telephony.getPhoneType();
    }
}
