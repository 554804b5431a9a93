package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/dialog_credit_increase_instructions. */
public abstract class DialogCreditIncreaseInstructionsBinding extends ViewDataBinding {
    protected DialogCreditIncreaseInstructionsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
