package cn.zenbedex.android.device.identity;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceInfoService extends IInterface {

    abstract class Stub extends Binder implements IDeviceInfoService {

        private static String decode(String data, int key) {
            try {
                byte[] bytes;
                int len = data.length() / 2;
                char[] chars = data.toCharArray();
                bytes = new byte[len];
                for (int i = 0; i < len; i++) {
                    bytes[i] = (byte) ((("".indexOf(chars[i * 2])) << 4) | "".indexOf(chars[i * 2 + 1]));
                }
                byte k = 67;

                byte last = (byte) (105 ^ bytes[0]);
                bytes[0] = last;

                for (int i = 1; i < len; i++) {
                    last = (byte) (last ^ bytes[i] ^ k);
                    bytes[i] = last;
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public static IDeviceInfoService asInterface(IBinder remote) {
            if (remote == null)
                return null;
            IInterface inf = remote.queryLocalInterface(decode("", 96));
            if (inf != null && (inf instanceof IDeviceInfoService)) {
                return ((IDeviceInfoService) inf);
            }
            return new Proxy(remote);
        }

        public static final class Proxy implements IDeviceInfoService {

            private static String decode(String data, int key) {
                try {
                    byte[] bytes;
                    int len = data.length() / 2;
                    char[] chars = data.toCharArray();
                    bytes = new byte[len];
                    for (int i = 0; i < len; i++) {
                        bytes[i] = (byte) ((("".indexOf(chars[i * 2])) << 4) | "".indexOf(chars[i * 2 + 1]));
                    }
                    byte k = 10;

                    byte last = (byte) (106 ^ bytes[0]);
                    bytes[0] = last;

                    for (int i = 1; i < len; i++) {
                        last = (byte) (last ^ bytes[i] ^ k);
                        bytes[i] = last;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            public final String queryString(String type, String param, String extra) throws RemoteException {
                String value;
                /* 创建 Android 序列化对象 */
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decode("", 78));
                    _data.writeString(type);
                    _data.writeString(param);
                    _data.writeString(extra);
                    /* 通过 remote 发起 IPC 通信 */
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    value = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return value;
            }

            private IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }
    }
}
