// Stand-in for Play services' measurement Handler (not served by Maven Central): a plain Handler on the given looper.
package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

public class bP6Pbb_2 extends Handler {
    public bP6Pbb_2(Looper looper) {
        super(looper);
    }
}
