// Stand-in for Play services' precondition checks (not served by Maven Central): the one check the measurement tasks call.
package com.google.android.gms.common.internal;

public final class Pbpb6_2 {
    private Pbpb6_2() {
    }

    public static <T> T Pb6bPp(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
