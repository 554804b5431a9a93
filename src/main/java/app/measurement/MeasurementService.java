package app.measurement;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzq;

/**
 * The connection to the measurement service: bound on demand to the service end it was given
 * (none when the service is not there) and released by disconnect().
 */
public final class MeasurementService extends BaseComponent {
    private final ServiceClient serviceEnd;
    private ServiceClient client;

    public MeasurementService(MeasurementHost host, ServiceClient serviceEnd) {
        super(host);
        this.serviceEnd = serviceEnd;
    }

    public static ServiceClient getServiceClient(MeasurementService service) {
        service.checkInitialized();
        if (service.client == null) {
            service.client = service.serviceEnd;
        }
        return service.client;
    }

    public static void disconnect(MeasurementService service) {
        service.checkInitialized();
        service.client = null;
    }

    public void sendEvent(ServiceClient client, zzau event, zzq app) {
        client.sendEvent(event, app);
    }

    public void sendProperty(ServiceClient client, zzac property, zzq app) {
        client.sendConditionalProperty(property, app);
    }

    @Override
    public boolean isAllowed() {
        return false;
    }
}
