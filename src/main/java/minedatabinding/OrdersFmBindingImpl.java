package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/orders_fm: a root view with no bound variables. */
public class OrdersFmBindingImpl extends ViewDataBinding {
    public OrdersFmBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
