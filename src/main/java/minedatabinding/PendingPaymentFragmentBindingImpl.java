/*
 * Gives this fragment layout's inflated root view a data-binding object that binds no variables.
 */
package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/pending_payment_fragment: a root view with no bound variables. */
public class PendingPaymentFragmentBindingImpl extends ViewDataBinding {
    public PendingPaymentFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 0 observable fields, so nothing in this binding reacts to data changes.
        super(bindingComponent, root, 0);
    }
}
