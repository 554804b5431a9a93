package cn.zenbedex.android.device.identity;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.zenbedex.android.ipc.client.BaseBindService;
import cn.zenbedex.android.ipc.client.ResultCallback;
import primary.MainService;

public final class MainServiceConnector extends BaseBindService {

    private MainService service;

    // Decodes an obfuscated string constant.
    private static String decodeString(String str, int xorCode) {
        try {
            byte[] datas = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            for (int i = 0; i < datas.length; i++) {
                datas[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
            }
            byte key = (byte) (xorCode ^ 0x6b);
            byte code = (byte) (datas[0] ^ 0x48);
            datas[0] = code;
            for (int i = 1; i < datas.length; i++) {
                code = (byte) (code ^ datas[i] ^ key);
                datas[i] = code;
            }
            return new String(datas, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onBound(IBinder binder) {
        service = MainService.Stub.asInterface(binder);
        callback.onResult(this);
    }

    @Override
    public final boolean isAvailable() {
        if (service != null) {
            try {
                return service.isAvailable();
            } catch (Throwable t) {
                // Fall through
            }
        }
        return false;
    }

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent(decodeString("", 7));
        intent.setPackage(decodeString("", 108));
        return intent;
    }

    @Override
    public final String getDeviceId() {
        if (service != null) {
            try {
                return service.getDeviceId();
            } catch (Throwable t) {
                // Fall through
            }
        }
        return null;
    }

    @Override
    public final String getOsVersion() {
        return null;
    }

    @Override
    public final String getPackageName() {
        return decodeString("", 101);
    }

    @Override
    public final String getAppName() {
        if (service != null) {
            try {
                return service.getAppName();
            } catch (Throwable t) {
                // Fall through
            }
        }
        return null;
    }

    public MainServiceConnector(Context context, ResultCallback callback) {
        super(context, callback);
    }
}
