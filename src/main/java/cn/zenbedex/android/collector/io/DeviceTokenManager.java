package cn.zenbedex.android.collector.io;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import cn.zenbedex.android.core.state.TimedToken;
import cn.zenbedex.android.device.info.ValueSource;
import cn.zenbedex.android.network.KeyConfig;
import cn.zenbedex.android.common.config.SdkConfig;
import cn.zenbedex.android.common.runtime.SdkContext;
import cn.zenbedex.android.common.runtime.Logger;
import cn.zenbedex.android.common.runtime.PreferenceHelper;
import cn.zenbedex.android.shell.common.DeviceMatrix;
import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.shell.common.ShellEnvironment;
import cn.zenbedex.android.shell.support.PayloadEncoder;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONObject;

public final class DeviceTokenManager {

    private static final Object lock = new Object();
    private static TimedToken cachedToken;

    private static final long TOKEN_MAX_AGE_MS = 3L * 24 * 60 * 60 * 1000;

    private static final int COLLISION_SAMPLE_LIMIT = 1000;
    private static final int COLLISION_REPEAT_LIMIT = 20;
    private static final HashSet recentIds = new HashSet();
    private static int collisionCount = 0;

    // 从原生层取候选值，重复时重试，重复次数过多时直接返回
    public static String nextUniqueId(String s, int i) {
        while (true) {
            if (TextUtils.isEmpty(s)) {
                return s;
            }
            if (recentIds.size() >= COLLISION_SAMPLE_LIMIT) {
                recentIds.clear();
                collisionCount = 0;
            }
            String nextValue = (String) HelperJNI.uuvvvvuuvuvuvuuuu(0x2f, new Object[]{});
            if (nextValue == null) {
                continue;
            }
            if (recentIds.add(nextValue)) {
                return nextValue;
            }
            if (collisionCount < COLLISION_REPEAT_LIMIT) {
                collisionCount += 1;
            } else {
                collisionCount = 0;
                return nextValue;
            }
        }
    }

    public static void saveTokenWithTime(Context context, String s, long l) {
        String encodedToken = StringUtils.reverse(s);
        String value = String.format(Locale.US, decryptString("", 6), Long.toHexString(l - 10000L), encodedToken);
        PreferenceHelper.putStoredString(context, buildAppKeyParam(), value);
    }

    private static String buildAppKeyParam() {
        if (ConfigManager.getInstance().parseConfig(SdkContext.getAppContext()) != null) {
            return SdkContext.buildScopedKey(decryptString("", 82));
        } else {
            return SdkContext.buildDefaultKey(decryptString("", 1));
        }
    }

    public static TimedToken loadToken(Context context) {
        SdkContext.setAppContext(context);
        String shareValue =
                PreferenceHelper.getStoredString(context, buildAppKeyParam(), null);
        if (!TextUtils.isEmpty(shareValue) && shareValue.contains(decryptString("", 23))) {
            int splitIndex = shareValue.indexOf(decryptString("", 91));
            String reversedToken = shareValue.substring(splitIndex + 2);
            String restoredToken = StringUtils.reverse(reversedToken);
            // 前半部分为十六进制时间戳
            String timestampStr = shareValue.substring(0, splitIndex);
            long timestamp = Long.parseLong(timestampStr, 16);
            return new TimedToken(restoredToken, timestamp);
        } else {
            return null;
        }
    }

    public static boolean isTokenValid() {
        synchronized (lock) {
            TimedToken token = cachedToken;
            if (token == null || TextUtils.isEmpty(token.getToken())) {
                return false;
            }
            if (SystemClock.elapsedRealtime() - token.getTimestamp() > TOKEN_MAX_AGE_MS) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasValidToken(Context context) {
        TimedToken tToken = loadToken(context);
        if (tToken == null) {
            return false;
        }
        long timestamp = tToken.getTimestamp();
        long elapsedTime = System.currentTimeMillis() - timestamp;
        return elapsedTime <= TOKEN_MAX_AGE_MS;
    }

    public static void storeToken(String str) {
        synchronized (lock) {
            cachedToken = new TimedToken(str, SystemClock.elapsedRealtime() - 10000L);
        }
    }

    public static String getTokenValue() {
        synchronized (lock) {
            if (cachedToken == null) {
                return null;
            } else {
                return cachedToken.getToken();
            }
        }
    }

    @NonNull
    public static String buildDeviceInfo(Context context) {
        try {
            Context finalContext =
                    (context != null) ? context : SdkContext.resolveApplicationContext();

            JSONObject payload = new JSONObject();
            String uuid = ShellEnvironment.getUuid();
            String networkInfo = ShellEnvironment.getNetworkInfo();
            payload.put(decryptString("", 120), uuid);
            payload.put(decryptString("", 114), networkInfo);

            long timestampMs = System.currentTimeMillis();
            payload.put(decryptString("", 4), timestampMs);

            TimedToken cachedToken = loadToken(finalContext);
            if (cachedToken != null && !TextUtils.isEmpty(cachedToken.getToken())) {
                String tokenValue = cachedToken.getToken();
                payload.put(decryptString("", 119), tokenValue);
            } else {
                Logger.warn(decryptString("", 35));
                payload.put(decryptString("", 89), "");
            }

            String prefsName = SdkConfig.prefsName;
            if (prefsName == null) {
                prefsName = "";
            }
            payload.put(decryptString("", 23), prefsName);

            String deviceMatrixMd5 =
                    DeviceMatrix.md5(finalContext, timestampMs);

            payload.put(decryptString("", 12), deviceMatrixMd5);
            payload.put(decryptString("", 96), 1);
            payload.put(decryptString("", 65), decryptString("", 87));
            String payloadJson =
                    PayloadEncoder.encode(payload, SdkConfig.maxCacheSize);
            return encodePayload(payloadJson);

        } catch (Throwable throwable) {
            JSONObject errorJson =
                    Logger.wrap(throwable);
            Logger.error(decryptString("", 10) + errorJson);
            String errorText = errorJson.toString();
            return errorText;
        }
    }

    private static String encodePayload(String content) throws UnsupportedEncodingException {
        String prefix = decryptString("", 5);
        String encoded =
                Base64.encodeToString(content.getBytes(decryptString("", 47)),
                        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return prefix + encoded;
    }

    @NonNull
    public static String buildTokenPayload(String str) {
        try {
            JSONObject payload = new JSONObject();
            payload.put(decryptString("", 8), 1);
            payload.put(decryptString("", 108), decryptString("", 123));
            payload.put(decryptString("", 71), SdkConfig.prefsName == null ? "" : SdkConfig.prefsName);
            String uuid = ShellEnvironment.getUuid();
            String networkInfo = ShellEnvironment.getNetworkInfo();
            if (!TextUtils.isEmpty(uuid) && !decryptString("", 49).equals(uuid)) {
                payload.put(decryptString("", 118), uuid);
            }
            if (!TextUtils.isEmpty(networkInfo)) {
                payload.put(decryptString("", 63), networkInfo);
            }
            String sdkVersion = SdkConfig.sdkVersion == null ? "" : SdkConfig.sdkVersion;
            if (!TextUtils.isEmpty(sdkVersion) && ShellEnvironment.isVersionReportEnabled()) {
                payload.put(decryptString("", 90), sdkVersion);
            }
            payload.put(decryptString("", 46), str);
            long currentTimeMillis = System.currentTimeMillis();
            payload.put(decryptString("", 52), currentTimeMillis);
            String encodedJson =
                    PayloadEncoder.encode(payload, SdkConfig.maxCacheSize);
            return encodePayload(encodedJson);
        } catch (Throwable throwable) {
            JSONObject errorJson =
                    Logger.wrap(throwable);
            Logger.error(decryptString("", 33) + errorJson);
            return errorJson.toString();
        }
    }

    private static String decryptString(String hexData, int keyValue) {
        String resultStr = "";
        try {
            int length = hexData.length() / 2;
            char[] hexChars = hexData.toCharArray();
            byte[] decodedBytes = new byte[length];
            // Hex解码
            for (int i = 0; i < length; i++) {
                int highNibble = "".indexOf(hexChars[i << 1]) << 4;
                int lowNibble = "".indexOf(hexChars[(i << 1) + 1]);
                decodedBytes[i] = (byte) (highNibble | lowNibble);
            }
            // XOR解密
            byte xorKey = (byte) keyValue;
            byte[] decoded = decodedBytes;
            decoded[0] ^= (byte) 50;
            for (int j = 1; j < length; j++) {
                byte prev = decoded[j - 1];
                byte current = decoded[j];
                decoded[j] = (byte) (prev ^ current ^ xorKey);
            }
            // 转为字符串
            resultStr = new String(decoded, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    @NonNull
    private static String appendSignature(String name) {
        String keyMaterial = KeyConfig.keyPrefix + decryptString("", 95) + KeyConfig.keySuffix;
        return name + decryptString("", 65) + ValueSource.SimInfo.md5Text(keyMaterial);
    }

    public static String readFreshToken(Context context) {
        if (context == null) {
            Logger.warn(decryptString("", 36));
            return null;
        }
        String key = appendSignature(decryptString("", 105));
        String storedValue = PreferenceHelper.getStoredString(context, key, null);
        if (TextUtils.isEmpty(storedValue) || !storedValue.contains(decryptString("", 80))) {
            Logger.warn(decryptString("", 83));
            return null;
        }
        int separatorIndex = storedValue.indexOf(decryptString("", 18));
        String encodedToken = storedValue.substring(separatorIndex + 2);
        String token = StringUtils.reverse(encodedToken);
        long timestamp = Long.parseLong(storedValue.substring(0, separatorIndex), 16);
        long age = System.currentTimeMillis() - timestamp;
        if (age > TOKEN_MAX_AGE_MS) return null;
        return token;
    }

    public static void saveTokenRecord(Context context, String token) {
        if (context == null) {
            Logger.warn(decryptString("", 27));
        } else {
            String key = appendSignature(decryptString("", 67));
            String nowTimestamp = Long.toHexString(System.currentTimeMillis());
            String newValue =
                    String.format(Locale.US, decryptString("", 85), nowTimestamp, StringUtils.reverse(token));
            String value = newValue;
            PreferenceHelper.putStoredString(context, key, value);
        }
    }

    public enum Status { OK, NEED_UPDATE, BLOCKED, DISABLED, RETRY }

    private static final DeviceTokenManager INSTANCE = new DeviceTokenManager();
    private static final String STATUS_KEY = "status_";
    private volatile Status status = Status.OK;

    public static DeviceTokenManager getInstance() {
        return INSTANCE;
    }

    // A block the server answered stays stored for the app key until it accepts the device again
    public Status checkStatus(Context context, String appKey) {
        String stored = PreferenceHelper.getStoredString(context, STATUS_KEY + appKey, null);
        return stored == null ? Status.OK : Status.valueOf(stored);
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public boolean isBlocked() {
        return status == Status.BLOCKED;
    }

    public void clearStatus(Context context) {
        status = Status.OK;
    }

    public static void saveAppKey(Context context, String appKey) {
        SdkConfig.appKey = appKey;
    }

    public static void onAccepted(Context context) {
        PreferenceHelper.removeStoredValue(context, STATUS_KEY + SdkConfig.sdkVersion);
    }

    public static void onBlocked(Context context) {
        PreferenceHelper.putStoredString(context, STATUS_KEY + SdkConfig.sdkVersion, Status.BLOCKED.name());
    }
}
