package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/ac_orders. */
public abstract class AcOrdersBinding extends ViewDataBinding {
    protected AcOrdersBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
