package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/ac_credit_increase_instructions. */
public abstract class AcCreditIncreaseInstructionsBinding extends ViewDataBinding {
    protected AcCreditIncreaseInstructionsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
