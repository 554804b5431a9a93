// Stand-in for the appcompat ContextThemeWrapper that Builder tests contexts
// against (an AAR, not usable here): a Context wrapper, so an activity-like context needs no
// FLAG_ACTIVITY_NEW_TASK.
package androidx.appcompat.view;

import android.content.Context;
import android.content.ContextWrapper;

public class ContextThemeWrapper extends ContextWrapper {
    public ContextThemeWrapper(Context base) {
        super(base);
    }
}
