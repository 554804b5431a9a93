// Stand-in for Play services' conditional user property parcel (not served by Maven Central); ConditionalPropertyTask only hands it on.
package com.google.android.gms.measurement.internal;

public final class zzac {
}
