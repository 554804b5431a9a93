package cn.zenbedex.android.device;

import java.lang.reflect.Method;

/**
 * Invokes the declared methods of a target class by reflection.
 *
 */
public abstract class ReflectiveInvoker implements Executable {
	private Method[] methods;
	private Class targetClass;

	public ReflectiveInvoker(Class targetClass) {
		super();
		if (targetClass == null) {
			throw new NullPointerException(decode("", 31));
		} else {
			this.targetClass = targetClass;
			this.methods = targetClass.getDeclaredMethods();
		}
	}

	public final Object invokeMethod(String methodName, Class[] paramTypeArr, Object ... values) {
		try {
			Method e = this.targetClass.getDeclaredMethod(methodName, paramTypeArr);
			e.setAccessible(true);
			return e.invoke(this.targetClass, values);
		} catch (Throwable throwable) {
			return null;
		}

	}

	@Override
	public final void execute() {
		this.invokeByName(decode("", 3));
	}

	public final Object invokeByName(String methodName, Object... values) {
		try {
			if (this.methods == null) {
				this.methods = this.targetClass.getDeclaredMethods();
			}

			Method[] declared = this.methods;
			int length = declared.length;

			Method e;
			for (int i = 0; i < length; ++i) {
				e = declared[i];
				if (e.getName().equals(methodName)) {
					e.setAccessible(true);
					return e.invoke(this.targetClass, values);
				}
			}

			// no method with that name: the null dereference throws and null is returned
			e = null;
			e.setAccessible(true);
			return e.invoke(this.targetClass, values);
		} catch (Throwable throwable) {
			return null;
		}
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
			byte mask = (byte) (key ^ 0x25);
			byte previous = (byte) (bytes[0] ^ 0x30);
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
