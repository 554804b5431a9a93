package cn.zenbedex.android.device.identity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import cn.zenbedex.android.ipc.client.BaseBindService;
import cn.zenbedex.android.ipc.client.ResultCallback;
import fallback.FallbackService;

public final class FallbackServiceConnector extends BaseBindService {

	private FallbackService service;

	// Decodes an obfuscated string constant.
	private static String decodeString(String str, int xorCode) {
		try {
			byte[] datas = new byte[str.length() / 2];
			char[] chars = str.toCharArray();
			for (int i = 0; i < datas.length; i++) {
				datas[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
			}
			byte key = (byte) (xorCode ^ 0xb);
			byte code = (byte) (datas[0] ^ 0x17);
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
		this.service = FallbackService.Stub.asInterface(binder);
		callback.onResult(this);

		try {
			Context ctx = this.context;
			Intent intent = new Intent(decodeString("", 19));
			intent.setClassName(decodeString("", 113), decodeString("", 104));
			intent.putExtra(decodeString("", 49), ctx.getPackageName());
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
				ctx.startService(intent);
			} else {
				ctx.startForegroundService(intent);
			}
		} catch (Throwable t) {
			// Do nothing
		}
	}

	@Override
	public final boolean isAvailable() {
		if (this.service != null) {
			try {
				return this.service.isAvailable();
			} catch (Throwable t) {
				// Fall through
			}
		}
		return false;
	}

	@Override
	public final Intent createIntent() {
		Intent intent = new Intent(decodeString("", 89));
		intent.setClassName(decodeString("", 71), decodeString("", 13));
		intent.putExtra(decodeString("", 90), context.getPackageName());
		return intent;
	}

	@Override
	public final String getDeviceId() {
		if (this.service != null) {
			try {
				return this.service.getDeviceId();
			} catch (Throwable t) {
				// Fall through
			}
		}
		return null;
	}

	@Override
	public final String getOsVersion() {
		if (this.service != null) {
			try {
				return this.service.getOsVersion();
			} catch (Throwable t) {
				// Fall through
			}
		}
		return null;
	}

	@Override
	public final String getPackageName() {
		return decodeString("", 3);
	}

	@Override
	public final String getAppName() {
		if (this.service != null) {
			try {
				return this.service.getAppName();
			} catch (Throwable t) {
			}
		}
		return null;
	}

	public FallbackServiceConnector(Context context, ResultCallback callback) {
		super(context, callback);
	}
}
