// Stand-in for Play services' measurement event parcel (not served by Maven Central); EventUploadTask only hands it on.
package com.google.android.gms.measurement.internal;

public final class zzau {
}
