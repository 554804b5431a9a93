package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/ac_orders: a root view with no bound variables. */
public class AcOrdersBindingImpl extends ViewDataBinding {
    public AcOrdersBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
