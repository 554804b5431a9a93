package cn.zenbedex.android.device.info;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

import cn.zenbedex.android.collector.io.PermissionUtils;

public final class ServiceIdFetcher {
	static {
		decode("", 120);
		decode("", 48);
	}

	public static final class ServiceConnector implements ServiceConnection {
		private LinkedBlockingQueue binderQueue = null;
		private boolean connected = false;

		private ServiceConnector() {
			this.binderQueue = new LinkedBlockingQueue(1);
		}

		public ServiceConnector(byte b) {
			this();
		}

		@Override
		public final void onServiceConnected(ComponentName paramComponentName,
				IBinder paramIBinder) {
			try {
				this.binderQueue.put(paramIBinder);
			} catch (Exception localException) {
			}
		}

		@Override
		public final void onServiceDisconnected(ComponentName paramComponentName) {
		}

		// Hands out the connected binder only once; later calls get null.
		public final IBinder takeBinder() {
			IBinder localIBinder = null;
			boolean bool = this.connected;
			if (bool)
				return localIBinder;
			this.connected = true;
			try {
				localIBinder = (IBinder) this.binderQueue.take();
			} catch (Exception localException) {
				localIBinder = null;
			}
			return localIBinder;
		}
	}

	public static final class IdServiceProxy implements IInterface {
		private final IBinder remote;

		public IdServiceProxy(IBinder remote) {
			this.remote = remote;
		}

		// Decodes an obfuscated hex string.
		private static String decode(String paramString, int paramInt) {
			try {
				int i = paramString.length() / 2;
				char[] arrayOfChar1 = paramString.toCharArray();
				byte[] arrayOfByte = new byte[i];
				for (int j = 0; j < i; j++) {
					int k = j << 1;
					char c1 = arrayOfChar1[k];
					k += 1;
					char c2 = arrayOfChar1[k];
					int i1 = "".indexOf(c1) << 4;
					int i2 = "".indexOf(c2);
					i1 |= i2;
					arrayOfByte[j] = (byte) i1;
				}
				paramInt ^= 0x75;
				int k = arrayOfByte[0] ^ 0x23;
				arrayOfByte[0] = ((byte) k);
				for (int i1 = 1; i1 < i; i1++) {
					byte b = arrayOfByte[i1];
					k = k ^ b ^ paramInt;
					arrayOfByte[i1] = ((byte) k);
				}
				String str = new String(arrayOfByte, "");
				return str;
			} catch (Exception localException) {
				localException.printStackTrace();
				return "";
			}
		}

		@Override
		public final IBinder asBinder() {
			return this.remote;
		}

		public final String getId() {
			if (this.remote == null)
				return "";
			Parcel localParcel1 = Parcel.obtain();
			Parcel localParcel2 = Parcel.obtain();
			try {
				String str = decode("", 107);
				localParcel1.writeInterfaceToken(str);
				IBinder localIBinder = this.remote;
				int i = 1;
				int j = 0;
				localIBinder.transact(i, localParcel1, localParcel2, j);
				localParcel2.readException();
				str = localParcel2.readString();
				return str;
			} catch (Throwable localThrowable) {
				return "";
			} finally {
				localParcel2.recycle();
				localParcel1.recycle();
			}
		}

		public final boolean isTrackingLimited(boolean paramBoolean) {
			Parcel localParcel1 = Parcel.obtain();
			Parcel localParcel2 = Parcel.obtain();
			boolean bool1 = false;
			try {
				String str = decode("", 124);
				localParcel1.writeInterfaceToken(str);
				int i1 = 1;
				localParcel1.writeInt(i1);
				IBinder localIBinder = this.remote;
				int i = 2;
				int j = 0;
				localIBinder.transact(i, localParcel1, localParcel2, j);
				localParcel2.readException();
				int k = localParcel2.readInt();
				if (k != 0) {
					bool1 = true;
				}
				return bool1;
			} catch (Throwable localThrowable) {
				return false;
			} finally {
				localParcel2.recycle();
				localParcel1.recycle();
			}
		}
	}

	// Decodes an obfuscated hex string.
	private static String decode(String paramString, int paramInt) {
		try {
			int i = paramString.length() / 2;
			char[] arrayOfChar1 = paramString.toCharArray();
			byte[] arrayOfByte = new byte[i];
			for (int j = 0; j < i; j++) {
				int k = j << 1;
				char c1 = arrayOfChar1[k];
				k += 1;
				char c2 = arrayOfChar1[k];
				int i1 = "".indexOf(c1) << 4;
				int i2 = "".indexOf(c2);
				i1 |= i2;
				arrayOfByte[j] = (byte) i1;
			}
			paramInt ^= 0x64;
			int k = arrayOfByte[0] ^ 0x33;
			arrayOfByte[0] = ((byte) k);
			for (int i1 = 1; i1 < i; i1++) {
				byte b = arrayOfByte[i1];
				k = k ^ b ^ paramInt;
				arrayOfByte[i1] = ((byte) k);
			}
			String str = new String(arrayOfByte, "");
			return str;
		} catch (Exception localException) {
			localException.printStackTrace();
			return "";
		}
	}

	public static String fetchId(Context paramContext) {
		String str1 = "";
		if (paramContext == null) {
			return str1;
		}
		Looper localLooper1 = Looper.getMainLooper();
		Looper localLooper2 = Looper.myLooper();
		if (localLooper1 != localLooper2) {
			String str2 = decode("", 5);
			boolean bool = PermissionUtils.hasPermission(paramContext, str2);
			if (!bool) {
				str1 = decode("", 50);
				return str1;
			}
			ServiceConnector localServiceConnector = new ServiceConnector((byte) 0);
			try {
				Intent localIntent = new Intent(decode("", 82));
				str2 = decode("", 18);
				localIntent.setPackage(str2);
				int i = 1;
				boolean j = paramContext.bindService(localIntent,
						localServiceConnector, i);
				if (j) {
					IdServiceProxy localIdServiceProxy = new IdServiceProxy(
							localServiceConnector.takeBinder());
					if (localIdServiceProxy.isTrackingLimited(true)) {
						str1 = decode("", 119);
						return str1;
					}
					str1 = localIdServiceProxy.getId();
					return str1;
				}
			} catch (Throwable localThrowable) {
				return "";
			} finally {
				try {
					paramContext.unbindService(localServiceConnector);
				} catch (Throwable localThrowable3) {
				}
			}
		}
		return str1;
	}
}
