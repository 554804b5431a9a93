/*
 * Supplies device identifiers from a bound remote service, following the same bind, onBound and
 * callback sequence as its sibling providers. Availability needs both a bound proxy and the remote
 * side reporting support. The proxy is kept in a static field, so it is shared by every instance
 * of the class. Getters fall back to null quietly, without logging, when unbound or when the call
 * fails. The version is looked up through SdkContext by a decoded key.
 */
package cn.zenbedex.android.device.identity;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.zenbedex.android.common.runtime.SdkContext;
import cn.zenbedex.android.ipc.client.BaseBindService;
import cn.zenbedex.android.ipc.client.ResultCallback;

import idprovider.IdProviderService;

public final class BindingIdProvider extends BaseBindService {

    /**
     * Static, so a bind by any instance replaces the proxy that all instances use.
     */
    private static IdProviderService binderService;

    @Override
    public final boolean isAvailable() {
        try {
            // A remote exception from isSupported counts as unavailable rather than propagating.
            return binderService != null && binderService.isSupported();
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public final void onBound(final IBinder service) {
        binderService = IdProviderService.Stub.asInterface(service);
        callback.onResult(this);
    }

    @Override
    public final Intent createIntent() {
        // If building the intent throws, null is returned instead.
        try {
            final Intent intent = new Intent();
            intent.setClassName(decodeString("", 116), decodeString("", 33));
            return intent;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public final String getDeviceId() {
        try {
            // The null check and the remote call sit in one try, so any Throwable, including a
            // dead binder, yields null.
            return binderService == null ? null : binderService.getDeviceId(context.getPackageName());
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public final String getOsVersion() {
        try {
            return binderService == null ? null : binderService.getOsVersion(context.getPackageName());
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public final String getPackageName() {
        return decodeString("", 112);
    }

    @Override
    public final String getAppName() {
        try {
            return binderService == null ? null : binderService.getAppName();
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public final String getVersion() {
        // The value is not held here; it is fetched from SdkContext by a decoded key on each call.
        return SdkContext.getJniString(decodeString("", 100));
    }

    public BindingIdProvider(final Context context, final ResultCallback callback) {
        super(context, callback);
    }


    /**
     * Pairs of characters become bytes, the first byte is XORed with a fixed constant, and each
     * later byte is XORed with a key and the decoded byte before it.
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

            byte b = (byte) (i ^ 0x51);
            bytes[0] = (byte) (bytes[0] ^ 0x7);

            for (int index = 1; index < length; index++) {
                bytes[index] = (byte) (bytes[index] ^ b ^ bytes[(index - 1)]);
            }

            return new String(bytes, "");
        } catch (Exception exception) {
            // Any failure, such as a bad charset name, is printed and an empty string is returned.
            exception.printStackTrace();
        }

        return "";
    }
}
