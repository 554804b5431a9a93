package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/order_detail_activity: a root view with no bound variables. */
public class OrderDetailActivityBindingImpl extends ViewDataBinding {
    public OrderDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
