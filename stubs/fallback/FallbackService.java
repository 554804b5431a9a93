// Stand-in for a vendor's id-service AIDL interface (fallback.FallbackService; the vendor's library is not
// served): the calls device/identity makes. A service that the test or a host registers extends Stub;
// asInterface hands back that in-process service, and null for any other binder.
package fallback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface FallbackService extends IInterface {
    boolean isAvailable() throws RemoteException;
    String getDeviceId() throws RemoteException;
    String getOsVersion() throws RemoteException;
    String getAppName() throws RemoteException;

    abstract class Stub extends Binder implements FallbackService {
        private static final String DESCRIPTOR = FallbackService.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static FallbackService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof FallbackService ? (FallbackService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
