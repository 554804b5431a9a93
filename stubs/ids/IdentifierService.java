// Stand-in for a vendor's id-service AIDL interface (ids.IdentifierService; the vendor's library is not
// served): the calls device/identity makes. A service that the test or a host registers extends Stub;
// asInterface hands back that in-process service, and null for any other binder.
package ids;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IdentifierService extends IInterface {
    String getAppName() throws RemoteException;

    abstract class Stub extends Binder implements IdentifierService {
        private static final String DESCRIPTOR = IdentifierService.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IdentifierService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IdentifierService ? (IdentifierService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
