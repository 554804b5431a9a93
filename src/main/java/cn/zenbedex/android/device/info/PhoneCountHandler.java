/*
 * Reports the telephony phone count through InvokeHandler. The int from getPhoneCount is autoboxed
 * to an Integer on return.
 */
package cn.zenbedex.android.device.info;

import android.telephony.TelephonyManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

final class PhoneCountHandler implements InvokeHandler {

    private TelephonyManager telephonyManager;

    public PhoneCountHandler(TelephonyManager manager) {
        telephonyManager = manager;
    }

    @Override
    public final Object invoke() {
        return telephonyManager.getPhoneCount();
    }
}
