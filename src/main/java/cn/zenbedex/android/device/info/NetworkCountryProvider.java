package cn.zenbedex.android.device.info;

import android.telephony.TelephonyManager;

final class NetworkCountryProvider implements ValueSource.Getter {
    private TelephonyManager telephony;

    @Override // cn.zenbedex.android.device.info.ValueSource.Getter
    public final Object get() {
        return this.telephony.getNetworkCountryIso();
    }

    public NetworkCountryProvider(TelephonyManager telephony) {
        this.telephony = telephony;
    }
}
