package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** layout/dialog_credit_increase_instructions: a root view with no bound variables. */
public class DialogCreditIncreaseInstructionsBindingImpl extends DialogCreditIncreaseInstructionsBinding {
    public DialogCreditIncreaseInstructionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
