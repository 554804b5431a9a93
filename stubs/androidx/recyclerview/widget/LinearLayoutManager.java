// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (an AAR, not usable here): lays a
// RecyclerView's items out in one column (the RecyclerView stand-in's own layout).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
