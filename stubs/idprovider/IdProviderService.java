// Stand-in for a vendor's id-service AIDL interface (idprovider.IdProviderService; the vendor's library is not
// served): the calls device/identity makes. A service that the test or a host registers extends Stub;
// asInterface hands back that in-process service, and null for any other binder.
package idprovider;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IdProviderService extends IInterface {
    boolean isSupported() throws RemoteException;
    String getDeviceId(String packageName) throws RemoteException;
    String getOsVersion(String packageName) throws RemoteException;
    String getAppName() throws RemoteException;

    abstract class Stub extends Binder implements IdProviderService {
        private static final String DESCRIPTOR = IdProviderService.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IdProviderService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IdProviderService ? (IdProviderService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
