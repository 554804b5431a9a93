package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** layout/ac_orders: a root view with no bound variables. */
public class AcOrdersBindingImpl extends AcOrdersBinding {
    public AcOrdersBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
