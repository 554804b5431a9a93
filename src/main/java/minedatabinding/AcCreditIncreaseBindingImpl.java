package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/ac_credit_increase: a root view with no bound variables. */
public class AcCreditIncreaseBindingImpl extends ViewDataBinding {
    public AcCreditIncreaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
