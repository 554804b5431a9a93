package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/ac_credit_increase. */
public abstract class AcCreditIncreaseBinding extends ViewDataBinding {
    protected AcCreditIncreaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
