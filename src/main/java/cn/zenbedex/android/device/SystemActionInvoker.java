package cn.zenbedex.android.device;

import android.content.Context;

public class SystemActionInvoker extends ReflectiveInvoker {

	static {
		decode("", 29);
	}

	public SystemActionInvoker(Class c){
		super(c);
		decode("", 101);
		decode("", 71);
	}

	public final void invokeAction(Context context, int version, String action, String importance){
		this.invokeByName(decode("", 46), context, 1, action, importance);
	}

	public final void dispatch(String importance){
		this.invokeByName(decode("", 110), new Object[0]);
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
			byte mask = (byte) (key ^ 0x2a);
			byte previous = (byte) (bytes[0] ^ 0x52);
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
