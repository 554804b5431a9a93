package cn.zenbedex.android.device.identity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.zenbedex.android.ipc.client.BaseBindService;
import cn.zenbedex.android.ipc.client.ResultCallback;

import deviceid.IDeviceIdService;

/* Binder 采集远程调用 */
public final class BinderProbe extends BaseBindService {

    private static String decode(String data, int key) {
        try {
            byte[] bytes;
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("".indexOf(chars[i * 2])) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            byte k = (byte) (key ^ 8);

            byte last = (byte) (88 ^ bytes[0]);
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


    private IDeviceIdService service;

    public BinderProbe(Context context, ResultCallback callback) {
        super(context, callback);
    }

    @Override
    public final boolean isAvailable() {
        if (service != null) {
            try {
                return service.isSupported();
            } catch (Throwable e) {
            }
        }
        return false;
    }

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent(decode("", 48));
        intent.setComponent(new ComponentName(decode("", 20), decode("", 36)));
        return intent;
    }

    @Override
    public final String getPackageName() {
        return decode("", 10);
    }

    @Override
    public final void onBound(IBinder binder) {
        service = IDeviceIdService.Stub.asInterface(binder);
        RemoteInfoProbe.notifyReady(this);
    }

    @Override
    public final String getAppName() {
        if (service != null) {
            try {
                return service.fetchAppName();
            } catch (Throwable e) {
            }
        }
        return null;
    }

    @Override
    public final String getDeviceId() {
        if (service != null) {
            try {
                return service.fetchDeviceId();
            } catch (Throwable e) {
            }
        }
        return null;
    }

    @Override
    public final String getOsVersion() {
        if (service != null) {
            try {
                return service.fetchOsVersion();
            } catch (Throwable e) {
            }
        }
        return null;
    }
}
