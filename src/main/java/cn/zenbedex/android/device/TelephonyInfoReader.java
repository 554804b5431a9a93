package cn.zenbedex.android.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Map;

/**
 * Reflect incoming info of telephonyManager
 *
 */
public class TelephonyInfoReader extends ReflectiveInvoker {

	static {
		decode("", 77);
	}

	public TelephonyInfoReader(Class c) {
		super(c);
		decode("", 97);
		decode("", 116);
	}

	public final String readPhoneInfo(Context context) {
		return (String) this.invokeByName(decode("", 118),new Object[0]);
	}
	
	public final Map readCellInfo(Context context, TelephonyManager telephonyManager) {
		return (Map) this.invokeByName(decode("", 124),context, null, telephonyManager);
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
			byte mask = (byte) (key ^ 0x78);
			byte previous = (byte) (bytes[0] ^ 0x6e);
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
