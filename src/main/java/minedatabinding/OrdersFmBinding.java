package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/orders_fm. */
public abstract class OrdersFmBinding extends ViewDataBinding {
    protected OrdersFmBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
