// Stand-in for the appcompat ContextThemeWrapper under the obfuscated name Builder tests contexts
// against (an AAR, not usable here): a Context wrapper, so an activity-like context needs no
// FLAG_ACTIVITY_NEW_TASK.
package Pppbb;

import android.content.Context;
import android.content.ContextWrapper;

public class Pbb6bp_2 extends ContextWrapper {
    public Pbb6bp_2(Context base) {
        super(base);
    }
}
