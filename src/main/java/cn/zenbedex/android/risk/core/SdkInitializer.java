/*
 * Turns a TDOption into the SDK's global settings and offers a few small helpers. applyOptions
 * copies each option into static fields of SdkConfig and ServerConfig, fills a blank partner code
 * or app name from the app's own info, enforces lower bounds on sizes and timeouts, and unpacks an
 * integer mask into boolean flags. It also picks the server URL in layers: the country first, then
 * the domain or environment, then an enterprise URL. checkValue guards required values, start
 * hands work to a new DataCollector, and instances only carry a zip file and entry.
 */
package cn.zenbedex.android.risk.core;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.TDOption;
import cn.zenbedex.android.shell.common.AppInfoReader;
import cn.zenbedex.android.shell.common.ErrorCodeParser;
import cn.zenbedex.android.collector.io.NetworkType;
import cn.zenbedex.android.network.ServerConfig;
import cn.zenbedex.android.common.config.SdkConfig;
import cn.zenbedex.android.common.runtime.PreferenceHelper;
import cn.zenbedex.android.common.runtime.SdkContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SdkInitializer {
    /**
     * Both fields are public and set by the constructor, so any caller can read or replace them
     * afterwards.
     */
    public ZipFile zipFile;
    public ZipEntry zipEntry;

    // Decodes an obfuscated hex string: each byte is XOR-chained with the previous one and a key derived from keyParam.
    private static String decodeString(String str, int keyParam) {
        try {
            // Two characters make one byte, so a trailing odd character is ignored; a 6-character
            // input yields 3 bytes.
            int len = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(hexChars[i * 2]) * 16;
                int low = "".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            // The first byte is mixed with a fixed constant only, and each later byte with the
            // previous result and the key, so the bytes must be processed in order.
            byte key = (byte) (keyParam ^ 31);
            byte xor = (byte) (98 ^ bytes[0]);
            bytes[0] = xor;
            for (int i = 1; i < len; i++) {
                xor = (byte) (xor ^ bytes[i] ^ key);
                bytes[i] = xor;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure is printed and turned into a returned value instead of propagating to
            // the caller.
            e.printStackTrace();
            return "";
        }
    }

    // Returns false for a missing value, or reports the error and throws when the context requires it.
    public static boolean checkValue(Context context, Object obj, String reason) {
        // Only null or an empty String counts as missing, so any other non-null object passes.
        if (obj == null || (obj instanceof String) && TextUtils.isEmpty((String) obj)) {
            // Offline, a missing value just returns false; online, it is reported if possible and
            // then always thrown.
            if (NetworkType.isNetworkAvailable(context)) {
                if (FMAgent.mFMGetBlackBoxCodeCallback != null) {
                    new ErrorCodeParser();
                    NetworkType networkType = ErrorCodeParser.parse(reason);
                    // The callback runs only when the reason parses, but the exception below is
                    // thrown either way.
                    if (networkType != null) {
                        FMAgent.mFMGetBlackBoxCodeCallback.onResult(networkType.type, networkType.name);
                    }
                }
                throw new IllegalArgumentException(reason);
            }
            return false;
        }
        return true;
    }

    public static void applyOptions(TDOption option) {
        // The platform is stored first because a matching platform also switches the preferences
        // file name.
        SdkConfig.storageKey = option.getPlatform();
        if (decodeString("", 41).equals(SdkConfig.storageKey)) {
            PreferenceHelper.setPrefsName(decodeString("", 45));
        }
        SdkConfig.partnerCode = option.getPartnerCode();
        SdkConfig.sessionKey = option.getAppName();
        // The fallback is read before ServerConfig.partnerCode is copied, so ServerConfig gets the
        // filled-in value.
        if (TextUtils.isEmpty(SdkConfig.partnerCode)) {
            SdkConfig.partnerCode = AppInfoReader.readPartnerCode(SdkContext.resolveApplicationContext());
        }
        ServerConfig.partnerCode = SdkConfig.partnerCode;
        if (TextUtils.isEmpty(SdkConfig.sessionKey)) {
            SdkConfig.sessionKey = AppInfoReader.readAppName(SdkContext.resolveApplicationContext());
        }
        SdkConfig.deviceIdKey = option.getEnvironment();
        SdkConfig.retryIntervalMs = option.getWaitTime();
        // A small size is raised to the floor, so a requested 1000 becomes 5120.
        SdkConfig.maxCacheSize = Math.max(option.getBlackBoxMaxSize(), 5120);
        SdkConfig.tokenKey = option.getDomain();
        SdkConfig.deviceModel = option.getCountry();
        SdkConfig.processName = option.getCustomProcessName();
        SdkConfig.logTag = option.getEnterpriseUrl();
        SdkConfig.serverHost = option.getCustomFilePath();
        SdkConfig.apkSignedSha256 = option.getApkSignedSHA256();
        SdkConfig.applicationIdSha256 = option.getApplicationIdSHA256();
        String collectLevel = option.getCollectLevel();
        // Each of the three recognised levels maps to 0, 1 or 2; any other level leaves errorCount
        // as it was.
        if (decodeString("", 56).equals(collectLevel)) {
            SdkConfig.errorCount = 0;
        } else if (decodeString("", 10).equals(collectLevel)) {
            SdkConfig.errorCount = 1;
        } else if (decodeString("", 95).equals(collectLevel)) {
            SdkConfig.errorCount = 2;
        }
        // The timeout has a floor of 2000 ms, so a requested 500 becomes 2000.
        SdkConfig.timeoutMs = Math.max(option.getHttpTimeout(), 2000);
        ServerConfig.channel = option.getTDChannel();
        SdkConfig.sdkVersion = option.getAppKey();
        SdkConfig.channel = option.getCustomMessage();
        // The country picks the first server URL, and an empty country clears it.
        if (TextUtils.isEmpty(SdkConfig.deviceModel)) {
            ServerConfig.url = null;
        } else if (SdkConfig.deviceModel.equals(decodeString("", 89))) {
            ServerConfig.url = decodeString("", 16);
        } else if (SdkConfig.deviceModel.equals(decodeString("", 125))) {
            ServerConfig.url = decodeString("", 114);
        } else if (SdkConfig.deviceModel.equals(decodeString("", 9))) {
            ServerConfig.url = decodeString("", 20);
        } else if (SdkConfig.deviceModel.equals(decodeString("", 60))) {
            ServerConfig.url = decodeString("", 34);
        } else if (!SdkConfig.deviceModel.equals(decodeString("", 60))) {
            ServerConfig.url = "";
        } else {
            ServerConfig.url = decodeString("", 54);
        }
        // The suffix is added only when the country produced a non-empty URL.
        if (!TextUtils.isEmpty(ServerConfig.url)) {
            ServerConfig.url += decodeString("", 41);
        }
        // Later steps take priority: a domain replaces the country URL, and without a domain the
        // environment may replace it.
        if (TextUtils.isEmpty(SdkConfig.tokenKey)) {
            if (decodeString("", 121).equals(SdkConfig.deviceIdKey)) {
                ServerConfig.url = decodeString("", 114);
            } else if (decodeString("", 100).equals(SdkConfig.deviceIdKey)) {
                ServerConfig.url = decodeString("", 50);
            }
        } else if (SdkConfig.tokenKey.contains(decodeString("", 47))) {
            ServerConfig.url = SdkConfig.tokenKey + decodeString("", 43);
        } else {
            ServerConfig.url = SdkConfig.tokenKey + decodeString("", 8);
        }
        // A non-empty enterprise URL overrides every URL chosen above.
        if (!TextUtils.isEmpty(SdkConfig.logTag)) {
            ServerConfig.url = SdkConfig.logTag;
        }
        int tdOptionMask = option.getMask();
        boolean enabled = true;
        // Each flag reads one bit of the mask; mask 34 (2 + 32) turns on collectEnabled and
        // reportEnabled and leaves the others false.
        SdkConfig.collectEnabled = (tdOptionMask & 2) != 0;
        SdkConfig.uploadEnabled = (tdOptionMask & 8) != 0;
        SdkConfig.debugMode = (tdOptionMask & 16) != 0;
        SdkConfig.reportEnabled = (tdOptionMask & 32) != 0;
        SdkConfig.cacheEnabled = (tdOptionMask & 256) != 0;
        SdkConfig.networkEnabled = (tdOptionMask & 1) != 0;
        SdkConfig.pollingEnabled = (tdOptionMask & 512) != 0;
        SdkConfig.verboseLogging = (tdOptionMask & 4096) != 0;
        SdkConfig.autoStart = (tdOptionMask & 16384) != 0;
        SdkConfig.batchEnabled = (tdOptionMask & 64) != 0;
        SdkConfig.offlineMode = (tdOptionMask & 2048) != 0;
        SdkConfig.secureTransport = (tdOptionMask & 8192) != 0;
        SdkConfig.autoRetry = (tdOptionMask & 32768) != 0;
        SdkConfig.compressEnabled = (tdOptionMask & 65536) != 0;
        // Bit 131072 alone decides debugEnabled, which starts true and is cleared when that bit is
        // absent.
        if ((tdOptionMask & 131072) == 0) {
            enabled = false;
        }
        SdkConfig.debugEnabled = enabled;
    }

    public static void start(Context context, String firstValue, String secondValue, CollectCallback collectCallback) {
        // Each call builds a fresh DataCollector, so no collector state carries over between
        // starts.
        new DataCollector().collect(context, firstValue, secondValue, collectCallback);
    }

    public static boolean isEmpty(CharSequence charSequence) {
        // Null counts as empty, unlike calling length() directly.
        return charSequence == null || charSequence.length() == 0;
    }

    public static String extractFirstGroup(String str) {
        String group;
        // A null input, no match, or any Throwable from compiling or matching all give null.
        if (str == null) {
            return null;
        }
        try {
            Matcher matcher = Pattern.compile(decodeString("", 24)).matcher(str);
            if (!matcher.find()) {
                return null;
            }
            // Only the first capture group is returned, and it can itself be null if that group
            // did not take part in the match.
            group = matcher.group(1);
            return group;
        } catch (Throwable th) {
            return null;
        }
    }

    public SdkInitializer(ZipFile zipFile, ZipEntry zipEntry) {
        this.zipFile = zipFile;
        this.zipEntry = zipEntry;
    }
}
