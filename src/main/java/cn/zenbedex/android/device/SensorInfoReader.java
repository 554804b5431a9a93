package cn.zenbedex.android.device;

import android.hardware.SensorManager;

import java.util.List;

/**
 * Reflect and read information of sensor.
 *
 */
public class SensorInfoReader extends ReflectiveInvoker {

	static {
		decode("", 111);
	}

	public SensorInfoReader(Class c) {
		super(c);
		decode("", 122);
		decode("", 64);
	}

	public final String getSensorName() {
		String sensorName = (String) this.invokeByName(decode("", 45));
		return sensorName == null ? decode("", 79) : sensorName;
	}

	public final String getSensorVendor() {
		String model = (String) this.invokeByName(decode("", 115));
		return model == null ? decode("", 96) : model;
	}

	public final String getSensorModel() {
		String model = (String) this.invokeByName(decode("", 124));
		return model == null ? decode("", 93) : model;
	}

	public final String getSensorType() {
		String model = (String) this.invokeByName(decode("", 37));
		return model == null ? decode("", 53) : model;
	}

	public final String getSensorRange() {
		String model = (String) this.invokeByName(decode("", 57));
		return model == null ? decode("", 53) : model;
	}

	public final List listSensors(SensorManager sensorManager) {
		return (List) this.invokeByName(decode("", 46), new Object[0]);
	}

	public final void startSensing(SensorManager sensorManager) {
		this.invokeByName(decode("", 106), new Object[0]);
	}

	public final void stopSensing(SensorManager sensorManager) {
		this.invokeByName(decode("", 114), new Object[0]);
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
			byte mask = (byte) (key ^ 0x4b);
			byte previous = (byte) (bytes[0] ^ 0x17);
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
