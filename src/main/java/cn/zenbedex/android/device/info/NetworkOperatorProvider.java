package cn.zenbedex.android.device.info;

import android.telephony.TelephonyManager;

final class NetworkOperatorProvider implements DeviceInfoCollector2.SafeCall {
    public NetworkOperatorProvider(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object call() {
        return telephonyManager.getNetworkOperator();
    }

    private TelephonyManager telephonyManager;
}
