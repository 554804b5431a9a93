/*
 * Gives this layout's already inflated root view a data-binding object, created directly from that
 * root.
 */
package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/ac_credit_increase_instructions: a root view with no bound variables. */
public class AcCreditIncreaseInstructionsBindingImpl extends ViewDataBinding {
    public AcCreditIncreaseInstructionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 0 is the local field count: the binding watches no observable fields.
        super(bindingComponent, root, 0);
    }
}
