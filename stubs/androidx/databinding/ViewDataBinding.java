// Stand-in for androidx.databinding.ViewDataBinding (an AAR, not usable here): base of the
// generated binding classes, holding the root view of a bound layout.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
