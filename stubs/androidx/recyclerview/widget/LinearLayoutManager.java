// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (an AAR, not usable here): lays a
// RecyclerView's items out in one column.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public int getOrientation() {
        return VERTICAL;
    }
}
