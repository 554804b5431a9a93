/*
 * Fetches a string identifier from a bound service over raw Binder transactions. fetchId, off the
 * main thread and after a permission check, binds to a service named by decoded strings, waits in
 * ServiceConnector for the binder, and wraps it in IdServiceProxy. The proxy first asks, via
 * transaction 2, whether a limit flag is set, and otherwise reads the id via transaction 1.
 * Strings are decoded at each use; the static block runs decode twice and discards the results.
 */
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
		/**
		 * Capacity 1: a second put before the first binder is taken would block the connection
		 * callback.
		 */
		private LinkedBlockingQueue binderQueue = null;
		/**
		 * Set by the first takeBinder call, not by connection events.
		 */
		private boolean connected = false;

		private ServiceConnector() {
			this.binderQueue = new LinkedBlockingQueue(1);
		}

		public ServiceConnector(byte b) {
			this();
		}

		@Override
		public final void onServiceConnected(ComponentName name, IBinder binder) {
			try {
				// The queue hands the binder from the connection callback to the thread waiting in
				// takeBinder.
				this.binderQueue.put(binder);
			} catch (Exception ignored) {
			}
		}

		@Override
		public final void onServiceDisconnected(ComponentName name) {
		}

		// Hands out the connected binder only once; later calls get null.
		public final IBinder takeBinder() {
			IBinder binder = null;
			if (this.connected)
				return binder;
			this.connected = true;
			try {
				// take waits with no timeout until onServiceConnected delivers a binder.
				binder = (IBinder) this.binderQueue.take();
			} catch (Exception e) {
				binder = null;
			}
			return binder;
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
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				// reply.readException rethrows any exception the remote side reported; the catch
				// turns that, or a failed transact, into "".
				data.writeInterfaceToken(decode("", 107));
				this.remote.transact(1, data, reply, 0);
				reply.readException();
				return reply.readString();
			} catch (Throwable t) {
				return "";
			} finally {
				reply.recycle();
				data.recycle();
			}
		}

		/**
		 * Sends the int 1 with transaction 2 and treats any nonzero reply int as true; any
		 * Throwable, including a NullPointerException from a null remote, gives false.
		 */
		public final boolean isTrackingLimited(boolean flag) {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			boolean limited = false;
			try {
				data.writeInterfaceToken(decode("", 124));
				data.writeInt(1);
				this.remote.transact(2, data, reply, 0);
				reply.readException();
				if (reply.readInt() != 0) {
					limited = true;
				}
				return limited;
			} catch (Throwable t) {
				return false;
			} finally {
				reply.recycle();
				data.recycle();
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

	public static String fetchId(Context context) {
		if (context == null) {
			return "";
		}
		// Runs only off the main thread, because takeBinder blocks and the connection callback is
		// delivered on the main thread, so waiting there would never return; main-thread calls get
		// "".
		if (Looper.getMainLooper() != Looper.myLooper()) {
			if (!PermissionUtils.hasPermission(context, decode("", 5))) {
				// Without the permission, a fixed decoded string is returned instead of "".
				return decode("", 50);
			}
			ServiceConnector connector = new ServiceConnector((byte) 0);
			try {
				Intent intent = new Intent(decode("", 82));
				intent.setPackage(decode("", 18));
				// If bindService returns false, control falls through to the final return "" once
				// finally has run.
				if (context.bindService(intent, connector, Context.BIND_AUTO_CREATE)) {
					IdServiceProxy proxy = new IdServiceProxy(connector.takeBinder());
					// When the limit flag is set, a fixed decoded string replaces the id.
					if (proxy.isTrackingLimited(true)) {
						return decode("", 119);
					}
					return proxy.getId();
				}
			} catch (Throwable t) {
				return "";
			} finally {
				try {
					// Runs on every exit once the connector exists, even when bindService returned
					// false; any error from unbinding is swallowed.
					context.unbindService(connector);
				} catch (Throwable ignored) {
				}
			}
		}
		return "";
	}
}
