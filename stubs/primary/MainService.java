// Stand-in for a vendor's id-service AIDL interface (primary.MainService; the vendor's library is not
// served): the calls device/identity makes. A service that the test or a host registers extends Stub;
// asInterface hands back that in-process service, and null for any other binder.
package primary;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface MainService extends IInterface {
    boolean isAvailable() throws RemoteException;
    String getDeviceId() throws RemoteException;
    String getAppName() throws RemoteException;

    abstract class Stub extends Binder implements MainService {
        private static final String DESCRIPTOR = MainService.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MainService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof MainService ? (MainService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
