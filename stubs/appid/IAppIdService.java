// Stand-in for a vendor's id-service AIDL interface (appid.IAppIdService; the vendor's library is not
// served): the calls device/identity makes. A service that the test or a host registers extends Stub;
// asInterface hands back that in-process service, and null for any other binder.
package appid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAppIdService extends IInterface {
    String queryAppName(String packageName) throws RemoteException;
    String queryDeviceId(String packageName) throws RemoteException;
    String queryOsVersion(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements IAppIdService {
        private static final String DESCRIPTOR = IAppIdService.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAppIdService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IAppIdService ? (IAppIdService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
