/*
 * Supplies device identifiers by binding to a remote service and calling its AIDL interface. The
 * base class binds using the intent from createIntent, and onBound stores the interface proxy and
 * then reports through the inherited callback. After that, isAvailable turns true and the getters
 * forward to the remote service, passing the calling app's package name where the interface takes
 * one. Each getter returns null while unbound, and logs a line and returns null when the remote
 * call throws.
 */
package cn.zenbedex.android.device.identity;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.zenbedex.android.ipc.client.BaseBindService;
import cn.zenbedex.android.ipc.client.ResultCallback;

import idbinder.IdBinderService;

public final class AidlBinderIdProvider extends BaseBindService {

    /**
     * Stays null until onBound runs, and every remote getter checks it before calling.
     */
    private IdBinderService binderService;

    @Override
    public final boolean isAvailable() {
        return binderService != null;
    }

    @Override
    public final void onBound(final IBinder service) {
        binderService = IdBinderService.Stub.asInterface(service);
        // The field is set before the callback fires, so a caller reacting to the callback already
        // sees isAvailable return true.
        callback.onResult(this);
    }


    @Override
    public final Intent createIntent() {
        final Intent intent = new Intent();
        intent.setClassName(decodeString("", 40),
                decodeString("", 67));
        return intent;
    }

    @Override
    public final String getDeviceId() {
        if (binderService != null) {
            final String packageName = context.getPackageName();
            try {
                return binderService.getDeviceId(packageName);
            } catch (Throwable e) {
                addLine(decodeString("", 36));
            }
        }
        return null;
    }

    @Override
    public final String getOsVersion() {
        if (binderService != null) {
            final String packageName = context.getPackageName();
            try {
                return binderService.getOsVersion(packageName);
            } catch (Throwable e) {
                addLine(decodeString("", 124));

            }
        }
        return null;
    }

    @Override
    public final String getAppName() {
        if (binderService != null) {
            try {
                return binderService.getAppName();
            } catch (Throwable e) {
                addLine(decodeString("", 118));

            }
        }
        return null;
    }

    @Override
    public final String getPackageName() {
        return decodeString("", 64);
    }

    public AidlBinderIdProvider(final Context context, final ResultCallback callback) {
        super(context, callback);
    }


        /**
         * Turns each pair of characters into one byte, then undoes a chained XOR; a failure is
         * printed and gives an empty string.
         */
        private static String decodeString(String string, int i) {
        try {
            int length = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[length];

            // each pair of characters encodes one byte by its positions in the lookup string
            String alphabet = "";
            for (int index = 0; index < length; index++) {
                int pos = index << 1;
                bytes[index] = (byte) ((alphabet.indexOf(chars[pos]) << 4) | alphabet.indexOf(chars[pos + 1]));
            }

            // The key mixes the int argument with a per-class constant, and each later byte is
            // XORed with it and the already decoded previous byte, so the loop must run in order.
            byte b = (byte) (i ^ 0x47);
            bytes[0] = (byte) (bytes[0] ^ 0x31);

            for (int index = 1; index < length; index++) {
                bytes[index] = (byte) (bytes[index] ^ b ^ bytes[(index - 1)]);
            }

            return new String(bytes, "");
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return "";
    }
}
