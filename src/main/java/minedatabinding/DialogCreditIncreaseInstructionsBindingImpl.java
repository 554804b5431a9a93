/*
 * Gives this dialog layout's inflated root a data-binding object; the root is taken as given, not
 * inflated here.
 */
package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/dialog_credit_increase_instructions: a root view with no bound variables. */
public class DialogCreditIncreaseInstructionsBindingImpl extends ViewDataBinding {
    public DialogCreditIncreaseInstructionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Passes 0 observable fields, so no field change can schedule a rebind.
        super(bindingComponent, root, 0);
    }
}
