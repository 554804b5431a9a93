package cn.zenbedex.android.device.identity;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.common.runtime.SdkContext;
import cn.zenbedex.android.ipc.client.ReportCollector;
import cn.zenbedex.android.ipc.client.ResultCallback;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

public final class ReflectiveInfoProvider extends ReportCollector {

	private Object object;
	private Class clazz;

	@Override
	public final boolean isAvailable() {
		return this.clazz != null || this.object != null;
	}

	@Override
	public final String getDeviceId() {
		if (this.object == null) {
			return null;
		}
		try {
			Class clz = this.clazz;
			Method method = clz.getDeclaredMethod(decodeString("", 83), Context.class);
			Object object = this.object;
			Context context = this.context;
			return ((String) method.invoke(object, context));
		} catch (Throwable t) {
			return null;
		}
	}

	@Override
	public final String getOsVersion() {
		if (this.object == null) {
			return null;
		}
		try {
			Class clz = this.clazz;
			Method method = clz.getDeclaredMethod(decodeString("", 78), Context.class);
			Object object = this.object;
			Context context = this.context;
			return ((String) method.invoke(object, context));
		} catch (Throwable t) {
			return null;
		}
	}

	@Override
	public final String getVersion() {
		String first = SdkContext.getJniString(decodeString("", 15));
		String second = SdkContext.getJniString(decodeString("", 66));
		String third = SdkContext.getJniString(decodeString("", 80));
		if (TextUtils.isEmpty(third) && TextUtils.isEmpty(second) && TextUtils.isEmpty(first)) {
			return null;
		}
		String fourth = SdkContext.getJniString(decodeString("", 101));
		return third + decodeString("", 3) + fourth + decodeString("", 125) + first + decodeString("", 14)
				+ second;
	}

	@Override
	public final String getPackageName() {
		return decodeString("", 58);
	}

	@Override
	public final String getAppName() {
		if (this.object == null) {
			return null;
		}
		try {
			Class clz = this.clazz;
			Method method = clz.getDeclaredMethod(decodeString("", 48), Context.class);
			Object object = this.object;
			Context context = this.context;
			return ((String) method.invoke(object, context));
		} catch (Throwable t) {
			return null;
		}
	}

	@Override
	public final void start(ThreadPoolExecutor executor) {
		callback.onResult(this);
	}

	public ReflectiveInfoProvider(Context context, ResultCallback callback) {
		super(context, callback);
		try {
			this.clazz = Class.forName(decodeString("", 52));
			this.object = this.clazz.newInstance();
		} catch (Throwable th) {
		}
	}

	// Decodes an obfuscated string constant.
	private static String decodeString(String str, int xorCode) {
		try {
			byte[] datas = new byte[str.length() / 2];
			char[] chars = str.toCharArray();
			for (int i = 0; i < datas.length; i++) {
				int high = "".indexOf(chars[i * 2]);
				datas[i] = (byte) (high << 4 | "".indexOf(chars[i * 2 + 1]));
			}
			byte key = (byte) (xorCode ^ 0x22);
			byte code = (byte) (datas[0] ^ 0x51);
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
}
