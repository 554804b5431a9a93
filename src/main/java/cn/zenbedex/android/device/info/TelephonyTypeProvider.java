package cn.zenbedex.android.device.info;

import android.telephony.TelephonyManager;

final class TelephonyTypeProvider implements ValueSource.Getter {
    private TelephonyManager telephony;

    public TelephonyTypeProvider(TelephonyManager telephony) {
        this.telephony = telephony;
    }

    @Override // cn.zenbedex.android.device.info.ValueSource.Getter
    public final Object get() {
        return this.telephony.getPhoneType();
    }
}
