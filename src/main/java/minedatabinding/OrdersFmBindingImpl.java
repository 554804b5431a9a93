package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** layout/orders_fm: a root view with no bound variables. */
public class OrdersFmBindingImpl extends OrdersFmBinding {
    public OrdersFmBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
