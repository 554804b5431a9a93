package app.measurement;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzq;

/**
 * The bound end of the measurement service: it takes events and conditional user properties with
 * the app metadata they belong to.
 */
public interface ServiceClient {
    void sendEvent(zzau event, zzq app);

    void sendConditionalProperty(zzac property, zzq app);
}
