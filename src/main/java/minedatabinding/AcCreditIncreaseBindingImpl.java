package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** layout/ac_credit_increase: a root view with no bound variables. */
public class AcCreditIncreaseBindingImpl extends AcCreditIncreaseBinding {
    public AcCreditIncreaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
