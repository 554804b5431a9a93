/*
 * Configures and starts a liveness check through classes and methods looked up by name at run
 * time, so this code has no compile-time link to them. startLiveness ignores calls that come
 * within one second of the last accepted one. It then fills a builder object from a TDRiskOption
 * and builds it. The built object and the application context go to one static method of a second
 * class, and then a dynamic proxy of a callback interface goes to another static method of that
 * class. Every class and method name comes from decodeString, and any exception in the sequence is
 * printed and swallowed.
 */
package cn.zenbedex.mobrisk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.zenbedex.mobrisk.TDRiskLivenessCallback;
import cn.zenbedex.mobrisk.TDRiskOption;
import cn.zenbedex.mobrisk.callbacks.LivenessCallbackHandler;
import cn.zenbedex.mobrisk.util.ContextHolder;
import cn.zenbedex.mobrisk.util.Reflection;

import java.lang.reflect.Proxy;

public class LivenessStarter {

    /**
     * Elapsed-realtime timestamp, in milliseconds, of the last accepted start. All callers share
     * it, and the one-second guard reads it.
     */
    private static long lastStartTime = 0L;

    // Decodes a hex-encoded, chained-XOR obfuscated string.
    private static String decodeString(String source, int mask) {
        try {
            // Each output byte is built from two input characters, so an odd trailing character is
            // dropped.
            int len = source.length() / 2;
            char[] chars = source.toCharArray();
            byte[] data = new byte[len];
            int idx = 0;
            while (idx < len) {
                int pos = idx * 2;
                // The first character of the pair supplies the high four bits and the second the
                // low four, taken from their positions in the lookup alphabet.
                int hi = "".indexOf(chars[pos]) << 4;
                int lo = "".indexOf(chars[pos + 1]);
                data[idx] = (byte) (hi | lo);
                idx++;
            }
            // For mask 101 the key is 101 ^ 63 = 90. The first byte below is XORed with 22
            // whatever the mask is.
            byte key = (byte) (mask ^ 63);
            byte prev = (byte) (data[0] ^ 22);
            data[0] = prev;
            for (int i = 1; i < len; i++) {
                byte cur = data[i];
                // Each byte is XORed with the previously decoded byte and the key, so one wrong
                // input byte corrupts every byte after it.
                prev = (byte) (prev ^ cur ^ key);
                data[i] = prev;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the stack trace is printed and an empty string is returned instead of
            // an exception.
            return "";
        }
    }

    public static void startLiveness(TDRiskOption option, String activity, TDRiskLivenessCallback callback) {
        // Ignore repeated starts within one second.
        if (SystemClock.elapsedRealtime() - lastStartTime <= 1000L) {
            // With lastStartTime at 5000 ms, a call at 5800 ms (difference 800, within 1000)
            // returns here, while one at 6001 ms goes on. Elapsed realtime is not affected by
            // changes to the wall clock.
            return;
        }
        // The timestamp is stored before any reflective work, so a start that later fails still
        // blocks retries for one second.
        lastStartTime = SystemClock.elapsedRealtime();
        try {
            Class<?> builderClz = Class.forName(decodeString("", 101));
            // This call needs an accessible no-argument constructor; otherwise it throws into the
            // catch below.
            Object builderObj = builderClz.newInstance();
            Reflection.invokeByName(builderClz, builderObj, decodeString("", 63), option.getPartnerCode());
            Reflection.invokeByName(builderClz, builderObj, decodeString("", 107), option.getPartnerKey());
            // A null or empty environment skips this setter, so the builder keeps whatever value
            // it already had.
            if (!TextUtils.isEmpty(option.getEnv())) {
                Reflection.invokeByName(builderClz, builderObj, decodeString("", 17), option.getEnv());
            }
            String locale = option.getLanguage();
            // A language is passed only when it is non-empty and not made only of digits, so a
            // value such as "86" is left out.
            if (!TextUtils.isEmpty(locale) && !TextUtils.isDigitsOnly(locale)) {
                Reflection.invokeByName(builderClz, builderObj, decodeString("", 101), option.getLanguage());
            }
            Reflection.invokeByName(builderClz, builderObj, decodeString("", 1), option.getCountry());
            Reflection.invokeByName(builderClz, builderObj, decodeString("", 78), option.isShowReadyPage());
            Reflection.invokeByName(builderClz, builderObj, decodeString("", 32), option.isPlayAudio());
            Reflection.invokeByName(builderClz, builderObj, decodeString("", 101), option.isShowSuccessResultPage());
            Reflection.invokeByName(builderClz, builderObj, decodeString("", 102), option.isShowFailResultPage());
            Reflection.invokeByName(builderClz, builderObj, decodeString("", 74), option.getlivenessDetectionThreshold());
            // A negative value for this timeout and the three that follow skips its setter, while
            // zero is still passed through.
            if (option.getLivenessHttpTimeOut() >= 0) {
                Reflection.invokeByName(builderClz, builderObj, decodeString("", 8), option.getLivenessHttpTimeOut());
            }
            if (option.getFaceMissingInterval() >= 0) {
                Reflection.invokeByName(builderClz, builderObj, decodeString("", 115), option.getFaceMissingInterval());
            }
            if (option.getPrepareStageTimeout() >= 0) {
                Reflection.invokeByName(builderClz, builderObj, decodeString("", 116), option.getPrepareStageTimeout());
            }
            if (option.getActionStageTimeout() >= 0) {
                Reflection.invokeByName(builderClz, builderObj, decodeString("", 4), option.getActionStageTimeout());
            }
            Class<?> flowClz = Class.forName(decodeString("", 38));
            Class<?> callbackCls = Class.forName(decodeString("", 10));
            // The proxy is defined in the second class's loader so that the callback interface
            // loaded there is visible. Every call on the proxy goes to a LivenessCallbackHandler
            // holding the caller's callback.
            Object proxyInstance = Proxy.newProxyInstance(flowClz.getClassLoader(), new Class<?>[]{callbackCls}, new LivenessCallbackHandler(callback));
            // The build method runs only after all the setters, so the built object carries every
            // option set above.
            Object flowObj = Reflection.invokeByName(builderClz, builderObj, decodeString("", 69));
            // This call, with the application context and built object, runs before the proxy is
            // passed on the next line.
            Reflection.invokeByName(flowClz, null, decodeString("", 66), ContextHolder.getAppContext(), flowObj);
            // The parameter type is named as the callback interface rather than taken from the
            // proxy's runtime class.
            Reflection.invokeDeclared(flowClz, null, decodeString("", 61), new Class<?>[]{callbackCls}, new Object[]{proxyInstance});
        } catch (Exception e) {
            // Any exception is only printed here, and this method does not invoke the caller's
            // callback.
            e.printStackTrace();
        }
    }
}
