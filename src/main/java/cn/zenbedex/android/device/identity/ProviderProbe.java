package cn.zenbedex.android.device.identity;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import cn.zenbedex.android.ipc.client.ResultCallback;
import cn.zenbedex.android.ipc.client.ReportCollector;

import java.util.concurrent.ThreadPoolExecutor;

/* 通过 ContentProvider 查询 */
public final class ProviderProbe extends ReportCollector {

    private static String decode(String data, int key) {
        try {
            byte[] bytes;
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("".indexOf(chars[i * 2])) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            byte k = (byte) (key ^ 44);

            byte last = (byte) (99 ^ bytes[0]);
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

    private static final Uri CONTENT_URI = Uri.parse(decode("", 64));

    public ProviderProbe(Context context, ResultCallback callback) {
        super(context, callback);
    }

    @Override
    public final boolean isAvailable() {
        return queryFlag();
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
        return null;
    }

    @Override
    public final String getPackageName() {
        return decode("", 32);
    }

    @Override
    public final void start(ThreadPoolExecutor executor) {
        RemoteInfoProbe.notifyReady(this);
    }

    private boolean queryFlag() {
        String callMethod = decode("", 31);
        String resultKey = decode("", 47);
        try {
            int apiLevel = Build.VERSION.SDK_INT;
            ContentProviderClient client = context.getContentResolver()
                    .acquireUnstableContentProviderClient(CONTENT_URI);
            Bundle result = null;
            if (client != null) {
                result = client.call(callMethod, null, null);
                if (apiLevel >= Build.VERSION_CODES.N) {
                    client.release();
                } else {
                    client.release();
                }
            }
            if (result != null && result.getInt(decode("", 87), -1) == 0) {
                return result.getBoolean(resultKey, true);
            }
        } catch (Exception e) {
            addError(e);
        }
        return false;
    }

}
