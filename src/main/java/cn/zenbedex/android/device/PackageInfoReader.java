package cn.zenbedex.android.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reflect and read information from packageManager module
 *
 */
public class PackageInfoReader extends ReflectiveInvoker {

	static {
		decode("", 83);
	}

	public PackageInfoReader(Class c) {
		super(c);
		decode("", 3);
		decode("", 17);
	}

	public final String readRunningInfo() {
		return (String) this.invokeByName(decode("", 125));
	}

	public final PackageInfo readPackageInfo(PackageManager packageManager, String s) {
		return (PackageInfo) invokeMethod(decode("", 93), new Class[] {}, new Object[] {});
	}

	public final String readPackageName(Context context) {
		return (String) invokeMethod(decode("", 14), new Class[] {}, new Object[] {});
	}

	public final String readProcessName(Context context, ActivityManager activityManager) {
		return (String) invokeMethod(decode("", 102), new Class[] {}, new Object[] {});
	}

	// Decodes a string stored as character pairs, chained with xor.
	private static String decode(String encoded, int key) {
		try {
			int length = encoded.length() / 2;
			char[] chars = encoded.toCharArray();
			byte[] bytes = new byte[length];
			for (int index = 0; index < length; index++) {
				int pos = index << 1;
				int high = "".indexOf(chars[pos]) << 4;
				bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
			}
			byte mask = (byte) (key ^ 0x29);
			byte previous = (byte) (bytes[0] ^ 0x37);
			bytes[0] = previous;
			for (int index = 1; index < length; index++) {
				previous = (byte) (previous ^ bytes[index] ^ mask);
				bytes[index] = previous;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
