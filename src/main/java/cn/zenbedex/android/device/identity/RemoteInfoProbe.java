package cn.zenbedex.android.device.identity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import cn.zenbedex.android.ipc.client.BaseBindService;
import cn.zenbedex.android.ipc.client.ResultCallback;

import appid.IAppIdService;

/* 远程服务采集 */
public final class RemoteInfoProbe extends BaseBindService {

    private static String decode(String data, int key) {
        try {
            byte[] bytes;
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("".indexOf(chars[i * 2])) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            byte k = (byte) (key ^ 122);

            byte last = (byte) (64 ^ bytes[0]);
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

    private IAppIdService service;
    private Context context2;


    public RemoteInfoProbe(Context context, ResultCallback callback) {
        super(context, callback);
        context2 = context;
    }

    @Override
    public final boolean isAvailable() {
        String appName = getAppName();
        return !TextUtils.isEmpty(appName);
    }

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(decode("", 10), decode("", 31)));
        return intent;
    }

    @Override
    public final String getPackageName() {
        return decode("", 52);
    }

    @Override
    public final void onBound(IBinder binder) {
        service = IAppIdService.Stub.asInterface(binder);
        RemoteInfoProbe.notifyReady(this);
    }

    @Override
    public final String getAppName() {
        if (service != null && context2 != null) {
            try {
                return service.queryAppName(context2.getPackageName());
            } catch (Throwable e) {
            }
        }
        return null;
    }

    @Override
    public final String getDeviceId() {
        if (service != null && context2 != null) {
            try {
                return service.queryDeviceId(context2.getPackageName());
            } catch (Throwable e) {
            }
        }
        return null;
    }

    @Override
    public final String getOsVersion() {
        if (service != null && context2 != null) {
            try {
                return service.queryOsVersion(context2.getPackageName());
            } catch (Throwable e) {
            }
        }
        return null;
    }
}
