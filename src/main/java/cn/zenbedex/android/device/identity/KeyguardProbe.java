package cn.zenbedex.android.device.identity;

import android.app.KeyguardManager;
import android.content.Context;

import cn.zenbedex.android.ipc.client.ResultCallback;
import cn.zenbedex.android.ipc.client.ReportCollector;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

/* 锁屏信息采集 */
public final class KeyguardProbe extends ReportCollector {

    private static String decode(String data, int key) {
        try {
            byte[] bytes;
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("".indexOf(chars[i * 2])) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            byte k = (byte) (key ^ 26);

            byte last = (byte) (27 ^ bytes[0]);
            bytes[0] = last;

            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ bytes[i] ^ k);
                bytes[i] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private final KeyguardManager keyguardManager;


    public KeyguardProbe(Context context,
                         ResultCallback callback) {
        super(context, callback);
        keyguardManager = (KeyguardManager) context.getSystemService(decode("", 20));
    }

    @Override
    public final boolean isAvailable() {
        if (keyguardManager == null) {
            return false;
        }
        try {
            Method method = keyguardManager.getClass().getDeclaredMethod(decode("", 30));
            Object invoke = method.invoke(keyguardManager);
            if (invoke == null) {
                return false;
            } else {
                return (Boolean) invoke;
            }
        } catch (Throwable e) {
        }
        return false;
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
    public final String getAppName() {
        if (keyguardManager != null) {
            try {
                Method method = keyguardManager.getClass().getDeclaredMethod(
                        decode("", 64));
                Object invoke = method.invoke(keyguardManager);
                if (invoke == null) {
                    return null;
                } else {
                    return invoke.toString();
                }
            } catch (Throwable e) {
            }
        }
        return null;
    }

    @Override
    public final String getPackageName() {
        return decode("", 85);
    }

    @Override
    public final void start(ThreadPoolExecutor executor) {
        RemoteInfoProbe.notifyReady(this);
    }

}
