package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** layout/order_detail_activity: a root view with no bound variables. */
public class OrderDetailActivityBindingImpl extends OrderDetailActivityBinding {
    public OrderDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
