/*
 * Binder interface for a remote string query in the Stub/Proxy shape. asInterface returns the
 * in-process implementation when one is registered under the descriptor, and otherwise wraps the
 * IBinder in a Proxy. Proxy.queryString marshals three strings into a Parcel, makes one blocking
 * transaction and reads back a single string. Stub and Proxy each carry their own decoder for the
 * descriptor.
 */
package cn.zenbedex.android.device.identity;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IdService extends IInterface
{
    abstract class Stub extends Binder implements IdService
    {

        public static IdService asInterface(IBinder b) {
            // A null binder yields null rather than a proxy.
            if (b == null) { return null; }
            final IInterface localInterface = b.queryLocalInterface(decodeString("", 62));
            if ((localInterface != null) && ((localInterface instanceof IdService))) {
                return (IdService)localInterface;
            }
            return new Proxy(b);
        }

        private static String decodeString(String input, int key) {
            try {
                String ALPHAS = "";
                int length = input.length() / 2;
                char[] charArray = input.toCharArray();
                byte[] bytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    bytes[i] = (byte) ((ALPHAS.indexOf(charArray[i << 1]) << 4) | ALPHAS.indexOf(charArray[(i << 1) + 1]));
                }

                // Same pair-to-byte decoding as the providers, but with fixed constants: 54 for
                // the first byte and 99 in the chain.
                byte a = (byte) (bytes[0] ^ 54);
                bytes[0] = a;
                for (int i = 1; i < bytes.length; i++) {
                    a = (byte) (a ^ bytes[i] ^ 99);
                    bytes[i] = a;
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public static final class Proxy implements IdService
        {
            private IBinder remote;

            private static String decodeString(String input, int key) {
                try {
                    String ALPHAS = "";
                    int length = input.length() / 2;
                    char[] charArray = input.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        bytes[i] = (byte) ((ALPHAS.indexOf(charArray[i << 1]) << 4) | ALPHAS.indexOf(charArray[(i << 1) + 1]));
                    }

                    // The Proxy's decoder uses 71 for the first byte and 91 in the chain.
                    byte a = (byte) (bytes[0] ^ 71);
                    bytes[0] = a;
                    for (int i = 1; i < bytes.length; i++) {
                        a = (byte) (a ^ bytes[i] ^ 91);
                        bytes[i] = a;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            public final String queryString(String packageName, String signature, String key)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    // The service side must read the token first and then the three strings in
                    // this same order.
                    data.writeInterfaceToken(decodeString("", 27));
                    data.writeString(packageName);
                    data.writeString(signature);
                    data.writeString(key);

                    // Transaction code 1 with flags 0 is a blocking call that waits for the reply
                    // parcel.
                    this.remote.transact(1, data, reply, 0);

                    // Rethrows any exception the service wrote into the reply, before the result
                    // is read.
                    reply.readException();

                    return reply.readString();
                }
                finally
                {
                    // Both parcels go back to the pool even when the transaction or a read throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public Proxy(IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
