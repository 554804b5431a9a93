/*
 * Binds to a remote identity service and asks it for device id, OS version and app name strings.
 * Each request carries the app's own package name and a hex digest of its first signing
 * certificate. onBound stores the Binder interface in a static field and reports this provider
 * through the callback. Until then every query returns null. All queries go through
 * queryIfAvailable and queryService, which turn any failure or empty reply into null.
 */
package cn.zenbedex.android.device.identity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.text.TextUtils;

import java.security.MessageDigest;

import cn.zenbedex.android.collector.io.DeviceIdentifier;
import cn.zenbedex.android.ipc.client.BaseBindService;
import cn.zenbedex.android.ipc.client.ResultCallback;
import cn.zenbedex.android.common.runtime.SdkContext;

public final class AltSignedAppIdProvider extends BaseBindService {

    private static String packageName = "";
    /**
     * Lowercase hex digest of the first signature. It stays null when the package reports no
     * signatures, so the next query computes it again.
     */
    private static String signatureDigest;
    private static IDeviceInfoService service;

    public AltSignedAppIdProvider(Context context, ResultCallback callback) {
        super(context, callback);
    }

    /**
     * Each pair of characters becomes one byte, with each character's index in ALPHAS giving a
     * nibble. Then a chained XOR is undone: the first byte is XORed with 67, and each later byte
     * with the previous output byte and key ^ 11. For example, key 56 gives mask 51. Any exception
     * is printed and yields an empty string.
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

            byte mask = (byte) (key ^ 11);
            byte a = (byte) (bytes[0] ^ 67);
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
        return SdkContext.getJniString(decodeString("", 56));
    }

    @Override
    public final String getDeviceId() {
        return queryIfAvailable(context, decodeString("", 107));
    }

    @Override
    public final String getOsVersion() {
        return queryIfAvailable(context, decodeString("", 26));
    }

    @Override
    public final void onBound(IBinder service) {
        // Static, so every instance shares the most recently bound service.
        AltSignedAppIdProvider.service = IDeviceInfoService.Stub.asInterface(service);
        callback.onResult(this);
    }

    @Override
    public final String getPackageName() {
        return decodeString("", 118);
    }

    @Override
    public final String getAppName() {
        return queryIfAvailable(context, decodeString("", 101));
    }

    @Override
    public final boolean isAvailable() {
        // True only once the bound service answers with a non-empty app name.
        return !TextUtils.isEmpty(getAppName());
    }

    @Override
    public final Intent createIntent() {
        final Intent intent = new Intent();
        final ComponentName component = new ComponentName(decodeString("", 75), decodeString("", 82));
        intent.setComponent(component);
        intent.setAction(decodeString("", 7));
        return intent;
    }

    private static String queryIfAvailable(Context context, String type) {
        if (service == null) { return null; }
        return queryService(context, type);
    }

    /**
     * @param context Context
     * @param type 获取的类型
     */
    @SuppressLint("PackageManagerGetSignatures")
    private static String queryService(Context context, String type) {
        try {
            // Both values are cached after the first computation, so later queries skip this work.
            if (TextUtils.isEmpty(packageName)) { packageName = context.getPackageName(); }
            if (TextUtils.isEmpty(signatureDigest)) {
                final PackageInfo info = (PackageInfo) DeviceIdentifier.getQuaternaryResult(DeviceIdentifier.quaternaryNames[1],
                        new PackageInfoInvoker(context));

                if ((info.signatures != null) && (info.signatures.length > 0)) {
                    final String digestAlgorithm = decodeString("", 11);
                    final byte[] signatureBytes = info.signatures[0].toByteArray();
                    final MessageDigest digest = MessageDigest.getInstance(digestAlgorithm);
                    final byte[] hashed = digest.digest(signatureBytes);
                    final StringBuilder sb = new StringBuilder();
                    for (final byte b : hashed) {
                        // Setting bit 8 forces three hex digits, so the substring keeps exactly
                        // two with a leading zero: 0x0A gives 0x10A, then "10a", then "0a"; -1
                        // gives 0x1FF, then "ff".
                        sb.append(Integer.toHexString((b & 0xFF | 0x100)).substring(1, 3));
                    }
                    signatureDigest = sb.toString();
                }
            }

            // Package name, then digest, then type, matching the proxy's parcel order; an empty
            // reply becomes null.
            final String result = ((IDeviceInfoService.Stub.Proxy) service).queryString(packageName, signatureDigest, type);
            if (TextUtils.isEmpty(result)) {
                return null;
            } else {
                return result;
            }
        } catch (Throwable ignore) { }
        // Any throwable, including a missing package info or a remote failure, ends here with
        // null.
        return null;
    }

    public static String getTargetPackage() {
        return packageName;
    }
}
