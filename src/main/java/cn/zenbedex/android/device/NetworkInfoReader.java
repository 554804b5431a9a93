package cn.zenbedex.android.device;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.common.config.SdkConfig;

/**
 * Reflect and read information from Network.
 *
 */
public class NetworkInfoReader extends ReflectiveInvoker {

	static {
		decode("", 65);
	}

	public NetworkInfoReader(Class c) {
		super(c);
		decode("", 113);
		decode("", 19);
	}

	public final String readLocationInfo(Context context, LocationManager locationManager) {
		return (String) invokeByName(decode("", 21), context, locationManager, SdkConfig.collectEnabled, 53);
	}

	public final String readConnectionInfo(WifiInfo wifiInfo) {
		return (String) this.invokeByName(decode("", 46), new Object[0]);
	}

	public final String readWifiState(WifiManager wifiManager) {
		return (String) this.invokeByName(decode("", 108), new Object[0]);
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
			byte mask = (byte) (key ^ 0x7e);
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
