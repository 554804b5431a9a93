/*
 * Connects the app to a risk SDK that is reached only through reflection. init copies a
 * TDRiskOption into a string-keyed map and passes it, with the application context and an
 * environment string, to a static method of a class loaded by name. The callback setters wrap the
 * app's TDErrorCodeCallback or TDRiskCallback in a dynamic proxy of the SDK's own callback
 * interface, so SDK calls are forwarded through ErrorCodeCallbackHandler or RiskCallbackHandler.
 * Every class name, method name and map key comes from decode, and failures are caught, mostly
 * turned into JSON by errorToJson and logged.
 */
package cn.zenbedex.mobrisk.bridge;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.mobrisk.TDErrorCodeCallback;
import cn.zenbedex.mobrisk.TDRiskCallback;
import cn.zenbedex.mobrisk.TDRiskOption;
import cn.zenbedex.mobrisk.callbacks.ErrorCodeCallbackHandler;
import cn.zenbedex.mobrisk.callbacks.RiskCallbackHandler;
import cn.zenbedex.mobrisk.util.ContextHolder;
import cn.zenbedex.mobrisk.util.Log2;
import cn.zenbedex.mobrisk.util.Reflection;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RiskSdk {

    /**
     * A null option throws a NullPointerException inside the try, which is caught and ignored like
     * any other non-IllegalArgumentException failure.
     */
    public static void init(TDRiskOption option) {
        try {
            Class<?> tdSdkClass = Class.forName(decode("", 60));
            Map<String, Object> params = new HashMap<>();

            // Partner code, country and app key are always put, even when null or empty; HashMap
            // accepts null values.
            params.put(decode("", 45), option.getPartnerCode());
            params.put(decode("", 43), option.getCountry());
            params.put(decode("", 0), option.getAppKey());
            params.put(decode("", 87), decode("", 54));

            // Optional strings are added only when TextUtils.isEmpty is false (not null, not zero
            // length). Setting an enterprise URL or domain also mutates the caller's option
            // through setPlatform; with both set, the domain branch runs last and its platform
            // value remains.
            if (!TextUtils.isEmpty(option.getEnterpriseUrl())) {
                params.put(decode("", 20), option.getEnterpriseUrl());
                option.setPlatform(decode("", 8));
                params.put(decode("", 89), decode("", 34));
            }
            if (!TextUtils.isEmpty(option.getDomain())) {
                params.put(decode("", 43), option.getDomain());
                option.setPlatform(decode("", 112));
                params.put(decode("", 107), decode("", 96));
            }
            if (!TextUtils.isEmpty(option.getAppName())) {
                params.put(decode("", 20), option.getAppName());
            }

            if (!TextUtils.isEmpty(option.getClientKey())) {
                params.put(decode("", 36), option.getClientKey());
            }
            if (!TextUtils.isEmpty(option.getCustomProcessName())) {
                params.put(decode("", 63), option.getCustomProcessName());
            }
            if (!TextUtils.isEmpty(option.getChannel())) {
                params.put(decode("", 78), option.getChannel());
            }
            if (!TextUtils.isEmpty(option.getCollectLevel())) {
                params.put(decode("", 14), option.getCollectLevel());
            }
            // Zero counts as unset for these numeric settings, so no entry is added for them.
            if (0 != option.getHttpTimeOut()) {
                params.put(decode("", 20), option.getHttpTimeOut());
            }
            if (0 != option.getBlackBoxMaxSize()) {
                params.put(decode("", 39), option.getBlackBoxMaxSize());
            }
            if (0 != option.getWaitTime()) {
                params.put(decode("", 71), option.getWaitTime());
            }


            // Each flag adds an entry only when true, and the stored value is a fixed constant
            // rather than the flag, e.g. getRunningTasks() true stores false; a false flag adds
            // nothing.
            if (option.getForceTLSVersion()) {
                params.put(decode("", 34), false);
            }
            if (option.getDebugger()) {
                params.put(decode("", 3), true);
            }
            if (option.getRunningTasks()) {
                params.put(decode("", 23), false);
            }
            if (option.getInstallPackageList()) {
                params.put(decode("", 6), false);
            }
            if (option.getGPS()) {
                params.put(decode("", 67), true);
            }
            if (option.getReadPhone()) {
                params.put(decode("", 45), false);
            }
            if (option.getSensor()) {
                params.put(decode("", 6), false);
            }

            //降级配置
            if (option.getAlwaysDemotion()) {
                // These are stored only when true, so the value written is always true.
                params.put(decode("", 15), option.getAlwaysDemotion());
            }
            if (option.getUseDemotionData()) {
                params.put(decode("", 4), option.getUseDemotionData());
            }

            //收集wifiMac
            if (option.isWifiMacDisable()) {
                // Unlike the flags above, each collection switch always writes an entry: false
                // under one key when disabled, true under the other key otherwise.
                params.put(decode("", 109), false);
            } else {
                params.put(decode("", 92), true);
            }
            //收集google advertising id
            if (option.isGoogleAidDisable()) {
                params.put(decode("", 113), false);
            } else {
                params.put(decode("", 73), true);
            }
            //收集oaid
            if (option.isOaidDisable()) {
                params.put(decode("", 24), false);
            } else {
                params.put(decode("", 90), true);
            }
            if (option.isStorageIdDisable()) {
                params.put(decode("", 86), false);
            } else {
                params.put(decode("", 65), true);
            }
            // Mask and custom message are put unconditionally, whatever their values.
            params.put(decode("", 69), option.getOptionsMask());
            params.put(decode("", 89), option.getCustomMessage());


            // env falls back to an empty string so the String parameter never receives null.
            String env = "";
            if (!TextUtils.isEmpty(option.getEnv())) {
                env = option.getEnv();
            }
            Log2.debug(decode("", 20) + params.toString());
            // Static call (null target) matched on the exact parameter types Context, Map, String.
            Reflection.invokeDeclared(tdSdkClass, null, decode("", 7), new Class<?>[]{
                    Context.class, Map.class, String.class
            }, new Object[]{
                    ContextHolder.getAppContext(), params, env
            });
        } catch (Throwable e) {
            // Only IllegalArgumentException escapes, rethrown as a new instance with just the
            // message, so the original stack trace and cause are dropped.
            if (e instanceof IllegalArgumentException) {
                throw new IllegalArgumentException(e.getMessage());
            }
        }
    }

    // 解码十六进制编码、逐字节异或链接的字符串
    private static String decode(String d, int k) {

        // Each pair of characters is mapped through refer.indexOf to a high and low nibble; with
        // an odd length the last character is ignored by the integer division.
        try {
            int len = d.length() / 2;
            char[] buf = d.toCharArray();

            byte[] bs = new byte[len];

            final String refer = "";
            for (int i = 0; i < len; i++) {
                bs[i] = (byte) (refer.indexOf(buf[i * 2]) << 4 | refer.indexOf(buf[i * 2 + 1]));
            }

            // The first byte is XORed with 0x46; every later byte is XORed with the previous
            // decoded byte and with (byte)k ^ 0x79. For k = 0x79 that key term is zero, so raw
            // bytes 0x10, 0x22 become 0x56, then 0x56 ^ 0x22 = 0x74.
            byte head = 0x46;
            byte kb = (byte) k;
            k = kb ^ 0x79;
            bs[0] = (byte) (bs[0] ^ head);
            for (int i = 1; i < len; i++) {
                bs[i] = (byte) (bs[i - 1] ^ bs[i] ^ k);
            }
            // The same refer string is also passed as the charset name; any exception along the
            // way is printed and an empty string returned.
            return new String(bs, refer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Records the localized message and class name, then only the first stack frame whose class
     * name contains the decoded marker. If building fails an empty object is returned, so callers
     * never get null.
     */
    private static JSONObject errorToJson(Throwable e) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(decode("", 76), e.getLocalizedMessage());
            jsonObject.put(decode("", 5), e.getClass().getName());
            for (StackTraceElement stack : e.getStackTrace()) {
                if (stack.getClassName().contains(decode("", 41))) {
                    jsonObject.put(decode("", 14), stack.toString());
                    break;
                }
            }
            return jsonObject;
        } catch (Throwable t) {
            return new JSONObject();
        }
    }

    public static String getVersion() {
        try {
            // On failure the error JSON text is returned in place of the version, so a returned
            // string is not guaranteed to be a version.
            return (String) Reflection.invokeByClassName(decode("", 1), null, decode("", 111), ContextHolder.getAppContext());
        } catch (Throwable e) {
            String error = String.valueOf(errorToJson(e));
            Log2.warn(decode("", 74) + error);
            return error;
        }
    }

    public static void setErrorCodeCallback(TDErrorCodeCallback callback) {
        try {
            Class<?> tdRiskClass = Class.forName(decode("", 31));
            Class<?> tdErrorCodeCallbackClass = Class.forName(decode("", 71));
            Object o = null;
            // A null callback passes null through as the setter's argument. The proxy is created
            // in the SDK class's own loader so its interface matches the one the setter expects.
            if (null != callback) {
                o = Proxy.newProxyInstance(tdRiskClass.getClassLoader(),
                        new Class<?>[]{tdErrorCodeCallbackClass},
                        new ErrorCodeCallbackHandler(callback));
            }
            Reflection.invokeDeclared(tdRiskClass, null, decode("", 9), new Class<?>[]{
                    tdErrorCodeCallbackClass
            }, new Object[]{
                    o
            });
        } catch (Throwable e) {
            // Failures here are only logged; the callback is not told.
            String error = String.valueOf(errorToJson(e));
            Log2.warn(decode("", 117) + error);
        }
    }

    public static void setRiskCallback(TDRiskCallback callback) {
        try {
            Class<?> tdRiskClass = Class.forName(decode("", 29));
            Class<?> tdRiskCallbackClass = Class.forName(decode("", 19));
            Object o = null;
            if (null != callback) {
                o = Proxy.newProxyInstance(tdRiskClass.getClassLoader(),
                        new Class<?>[]{tdRiskCallbackClass},
                        new RiskCallbackHandler(callback));
            }
            Reflection.invokeDeclared(tdRiskClass, null, decode("", 40), new Class<?>[]{
                    tdRiskCallbackClass
            }, new Object[]{
                    o
            });
        } catch (Throwable e) {
            // Unlike the error-code setter, a failure is also delivered to the callback through
            // onEvent; with a null callback nothing is logged.
            if (callback != null) {
                String error = String.valueOf(errorToJson(e));
                Log2.warn(decode("", 66) + error);
                callback.onEvent(error);
            }
        }
    }
}
