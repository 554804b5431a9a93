/*
 * Runnable that sends one event, with app metadata, to the measurement service through its client
 * and then disconnects. If no client is available, the event is dropped with a warning and no
 * disconnect happens.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzq;

public final class EventUploadTask implements Runnable {
    public final zzau event;
    public final String eventName;
    /**
     * When true, null goes out in place of event while appMetadata is still sent.
     */
    public final boolean omitEvent;
    public final zzq appMetadata;
    public final MeasurementService service;

    public EventUploadTask(MeasurementService service, boolean unusedFlag, zzq appMetadata, boolean omitEvent, zzau event, String eventName) {
        this.service = service;
        this.appMetadata = appMetadata;
        this.omitEvent = omitEvent;
        this.event = event;
        this.eventName = eventName;
    }

    @Override
    public final void run() {
        ServiceClient serviceClient = MeasurementService.getServiceClient(service);
        if (serviceClient == null) {
            service.host.logger().warn().log("Discarding data. Failed to send event to service");
            return;
        }

        // This check is reached only after a client is found.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(this.appMetadata);

        this.service.sendEvent(serviceClient, this.omitEvent ? null : this.event, this.appMetadata);

        MeasurementService.disconnect(this.service);
    }
}
