// Stand-in for Play services' measurement app metadata (not served by Maven Central); the tasks only hand it on.
package com.google.android.gms.measurement.internal;

public final class zzq {
}
