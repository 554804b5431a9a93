// Stand-in for the Play services measurement service that app.measurement binds to (not served by Maven Central):
// keeps the events and conditional user properties it receives, with their app metadata, in memory.
package com.google.android.gms.measurement.internal;

import app.measurement.ServiceClient;

import java.util.ArrayList;
import java.util.List;

public final class RemoteMeasurementService implements ServiceClient {
    public final List<zzau> events = new ArrayList<>();
    public final List<zzac> properties = new ArrayList<>();
    public final List<zzq> apps = new ArrayList<>();

    @Override
    public synchronized void sendEvent(zzau event, zzq app) {
        events.add(event);
        apps.add(app);
    }

    @Override
    public synchronized void sendConditionalProperty(zzac property, zzq app) {
        properties.add(property);
        apps.add(app);
    }
}
