/*
 * Runnable that sends one conditional user property, with app metadata, to the measurement service
 * through its client and then disconnects. If no client is available, the data is dropped with a
 * warning and no disconnect happens.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzq;

public final class ConditionalPropertyTask implements Runnable {
    public final zzac expiredProperty;
    /**
     * When true, null goes out in place of property while appMetadata is still sent.
     */
    public final boolean omitProperty;
    public final zzq appMetadata;
    public final zzac property;
    public final MeasurementService service;

    public ConditionalPropertyTask(MeasurementService service, boolean unusedFlag, zzq appMetadata, boolean omitProperty, zzac property, zzac expiredProperty) {
        this.service = service;
        this.appMetadata = appMetadata;
        this.omitProperty = omitProperty;
        this.property = property;
        this.expiredProperty = expiredProperty;
    }

    @Override
    public final void run() {
        ServiceClient serviceClient = MeasurementService.getServiceClient(service);
        if (serviceClient == null) {
            service.host.logger().warn().log("Discarding data. Failed to send conditional user property to service");
            return;
        }

        // The non-null check runs only once a client exists, so a missing client returns before
        // appMetadata is checked.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(this.appMetadata);

        this.service.sendProperty(serviceClient, this.omitProperty ? null : this.property, this.appMetadata);

        MeasurementService.disconnect(this.service);
    }
}
