package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/order_detail_activity. */
public abstract class OrderDetailActivityBinding extends ViewDataBinding {
    protected OrderDetailActivityBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
