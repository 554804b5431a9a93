package cn.zenbedex.android.device;

import android.net.wifi.WifiInfo;

import cn.zenbedex.android.common.config.SdkConfig;

/**
 * Reflect and read the info of Wifi
 *
 */
public class WifiInfoReader extends ReflectiveInvoker {

	static {
		decode("", 29);
	}

	public WifiInfoReader(Class c) {
		super(c);
		decode("", 86);
		decode("", 19);
	}

	public final String readWifiInfo(WifiInfo wifiInfo, String wifiState) {
		return (String) this.invokeByName(decode("", 119), wifiInfo, wifiState, SdkConfig.collectEnabled);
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
			byte mask = (byte) (key ^ 0x60);
			byte previous = (byte) (bytes[0] ^ 0x4d);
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
