// Stand-in for LocalBroadcastManager under the obfuscated name Builder calls:
// P6PpP(context) is getInstance and Pbb6bp(intent) is sendBroadcast, handed on to
// localbroadcast.LocalBroadcaster so both names share one set of receivers.
package PbbbP;

import android.content.Context;
import android.content.Intent;

import localbroadcast.LocalBroadcaster;

public class pbbPb_2 {
    private final LocalBroadcaster broadcaster;

    private pbbPb_2(LocalBroadcaster broadcaster) {
        this.broadcaster = broadcaster;
    }

    public static pbbPb_2 P6PpP(Context context) {
        return new pbbPb_2(LocalBroadcaster.getInstance(context));
    }

    public boolean Pbb6bp(Intent intent) {
        return broadcaster.sendBroadcast(intent);
    }
}
