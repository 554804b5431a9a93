// Stand-in for a vendor's id-service AIDL interface (deviceid.IDeviceIdService; the vendor's library is not
// served): the calls device/identity makes. A service that the test or a host registers extends Stub;
// asInterface hands back that in-process service, and null for any other binder.
package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {
    boolean isSupported() throws RemoteException;
    String fetchAppName() throws RemoteException;
    String fetchDeviceId() throws RemoteException;
    String fetchOsVersion() throws RemoteException;

    abstract class Stub extends Binder implements IDeviceIdService {
        private static final String DESCRIPTOR = IDeviceIdService.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDeviceIdService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDeviceIdService ? (IDeviceIdService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
