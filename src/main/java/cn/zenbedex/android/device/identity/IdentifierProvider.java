/*
 * Adapts a bound identifier service that only supplies an app name; the device id and OS version
 * are always null here. onBound stores the Binder interface for this instance and reports the
 * provider through the callback. After that, getAppName, and so isAvailable, can succeed.
 */
package cn.zenbedex.android.device.identity;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import cn.zenbedex.android.ipc.client.BaseBindService;
import cn.zenbedex.android.ipc.client.ResultCallback;
import cn.zenbedex.android.common.runtime.SdkContext;
import ids.IdentifierService;

public final class IdentifierProvider extends BaseBindService {
    /**
     * Held per instance, unlike the static service fields of the signed providers.
     */
    private IdentifierService service;

    static {
        // The decoded value is discarded.
        decodeString("", 17);
    }

    public IdentifierProvider(Context context, ResultCallback callback) {
        super(context, callback);
    }

    /**
     * Same decoding as the other providers, with 56 applied to the first byte and key ^ 50 in the
     * chain; for example, key 53 gives mask 7.
     */
    private static String decodeString(String input, int key) {
        try {
            String ALPHAS = "";
            int length = input.length() / 2;
            char[] charArray = input.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) ((ALPHAS.indexOf(charArray[i << 1]) << 4) | ALPHAS.indexOf(charArray[(i << 1) + 1]));
            }

            byte mask = (byte) (key ^ 50);
            byte a = (byte) (bytes[0] ^ 56);
            bytes[0] = a;
            for (int i = 1; i < bytes.length; i++) {
                a = (byte) (a ^ bytes[i] ^ mask);
                bytes[i] = a;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final String getVersion() {
        return SdkContext.getJniString(decodeString("", 121));
    }

    @Override
    public final String getDeviceId() {
        return null;
    }

    @Override
    public final String getOsVersion() {
        return null;
    }

    @Override
    public final void onBound(IBinder service) {
        this.service = IdentifierService.Stub.asInterface(service);
        callback.onResult(this);
    }

    @Override
    public final String getPackageName() {
        return decodeString("", 104);
    }

    @Override
    public final String getAppName() {
        try {
            // Before onBound the field is null and this returns null; a remote failure gives the
            // same result.
            if (service != null) {
                return service.getAppName();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    @Override
    public final boolean isAvailable() {
        return !TextUtils.isEmpty(getAppName());
    }

    @Override
    public final Intent createIntent() {
        // An implicit intent, an action restricted to one package, unlike the explicit component
        // the signed providers build.
        Intent intent = new Intent(decodeString("", 53));
        intent.setPackage(decodeString("", 26));
        return intent;
    }
}
