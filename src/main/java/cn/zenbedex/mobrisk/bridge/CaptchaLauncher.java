/*
 * Builds and shows a captcha through classes looked up by name at run time. show() creates a
 * launcher, copies each TDRiskOption value into it by named calls, wraps the caller's listener in
 * a dynamic proxy, gets a settings object from the launcher and hands activity, settings and proxy
 * to a static factory. dispatchEvent() then adds a country-based pair before a final no-argument
 * call on the captcha. The static launched flag and lastLaunchTime are shared across calls to
 * suppress quick repeats.
 */
package cn.zenbedex.mobrisk.bridge;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.zenbedex.mobrisk.TDRiskCaptchaCallback;
import cn.zenbedex.mobrisk.TDRiskOption;
import cn.zenbedex.mobrisk.callbacks.CaptchaCallbackHandler;
import cn.zenbedex.mobrisk.util.Reflection;

import java.lang.reflect.Proxy;

public class CaptchaLauncher {

    private static long lastLaunchTime;
    public static boolean launched;

    /**
     * Each character pair gives the two four-bit halves of one byte. The first byte is XORed with
     * a fixed value, and each later byte with the rebuilt byte before it and the adjusted key. On
     * any exception it prints the trace and returns the empty initial value.
     */
    private static String decodeString(String str, int nKey) {
        String decoded = "";

        try {
            int nLen = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[nLen];

            for (int i = 0; i < nLen; i++) {
                bytes[i] = (byte)("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
            }

            nKey = (byte)(nKey ^ 15);
            bytes[0] = (byte)(25 ^ bytes[0]);

            for (int i = 1; i < nLen; i++) {
                bytes[i] = (byte)(bytes[i] ^ bytes[i - 1] ^ nKey);
            }

            decoded = new String(bytes, "");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return decoded;
    }

    public static void show(Activity activity, TDRiskOption option, TDRiskCaptchaCallback listener) {
        // 已显示过时，1秒内的重复调用直接忽略
        if (launched && SystemClock.elapsedRealtime() - lastLaunchTime <= 1000) {
            return;
        }
        // The time is stamped before the attempt, so even a failed attempt restarts the window,
        // but the window applies only once launched is true. For example, if it launched at 5000
        // ms, a call at 5800 ms is dropped and one at 6100 ms proceeds.
        lastLaunchTime = SystemClock.elapsedRealtime();
        try {
            Class launcherClazz = Class.forName(decodeString("", 50));
            final Object launcher = launcherClazz.newInstance();

            // invokeByName returns null on any error, so a setter missing from the launcher is
            // skipped instead of aborting the launch.
            Reflection.invokeByName(launcherClazz, launcher, decodeString("", 54), option.getPartnerCode());
            Reflection.invokeByName(launcherClazz, launcher, decodeString("", 84), option.getAppName());
            String strLanguage = option.getLanguage();
            // Only positive all-digit values pass: "2" sets 2, while "0" and "-1" are skipped. An
            // all-digit value beyond int range makes parseInt throw and aborts the whole launch in
            // the outer catch.
            if (!TextUtils.isEmpty(strLanguage) && TextUtils.isDigitsOnly(strLanguage)) {
                int language = Integer.parseInt(strLanguage);
                if (language > 0) {
                    Reflection.invokeByName(launcherClazz, launcher, decodeString("", 23), language);
                }
            }

            Reflection.invokeByName(launcherClazz, launcher, decodeString("", 43), option.getOpenLog());
            Reflection.invokeByName(launcherClazz, launcher, decodeString("", 80), option.getNoFMDevice());
            Reflection.invokeByName(launcherClazz, launcher, decodeString("", 101),option.getNeedSeqid());
            Reflection.invokeByName(launcherClazz, launcher, decodeString("", 45),option.getTapToClose());
            Reflection.invokeByName(launcherClazz, launcher, decodeString("", 85),option.getHideLoadHud());
            Reflection.invokeByName(launcherClazz, launcher, decodeString("", 52),option.getHideWebCloseButton());

            Reflection.invokeByName(launcherClazz, launcher, decodeString("", 28), option.getSkipCaptcha());
            Reflection.invokeByName(launcherClazz, launcher, decodeString("", 78), option.getMfaId());

            Class captchaClazz = Class.forName(decodeString("", 39));
            Class callbackClazz = Class.forName(decodeString("", 105));
            // The proxy routes every call on the callback interface to CaptchaCallbackHandler,
            // which wraps the caller's listener.
            Object callback = Proxy.newProxyInstance(
                    captchaClazz.getClassLoader(),
                    new Class[]{callbackClazz},
                    new CaptchaCallbackHandler(listener));
            Object settings = Reflection.invokeByName(launcherClazz, launcher, decodeString("", 126));
            Object captcha = Reflection.invokeByName(captchaClazz, null,
                    decodeString("", 70), activity, settings, callback);

            dispatchEvent(captcha, option.getCountry());

            Reflection.invokeByName(captchaClazz, captcha, decodeString("", 99));
            // This is reached only if nothing above threw; errors inside invokeByName calls do not
            // prevent it.
            launched = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A country matching one of three known values picks its own key/value pair, and any other
     * value picks the default pair. A null country throws here, and show() catches it, leaving
     * launched false.
     */
    private static void dispatchEvent(Object captcha, String country) {
        String event_key;
        String event_value;
        if (country.equals(decodeString("", 125))) {
            event_key = decodeString("", 91);
            event_value = decodeString("", 33);
        } else if (country.equals(decodeString("", 56))) {
            event_key = decodeString("", 120);
            event_value = decodeString("", 123);
        } else if (country.equals(decodeString("", 40))) {
            event_key = decodeString("", 77);
            event_value = decodeString("", 1);
        } else {
            event_key = decodeString("", 5);
            event_value = decodeString("", 70);
        }

        Reflection.invokeByClassName(decodeString("", 83), captcha,
                decodeString("", 62), event_key, event_value, 1);
    }

}
