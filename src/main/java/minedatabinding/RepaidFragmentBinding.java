package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/repaid_fragment. */
public abstract class RepaidFragmentBinding extends ViewDataBinding {
    protected RepaidFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
