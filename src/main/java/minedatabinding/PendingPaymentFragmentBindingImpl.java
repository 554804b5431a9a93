package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** layout/pending_payment_fragment: a root view with no bound variables. */
public class PendingPaymentFragmentBindingImpl extends PendingPaymentFragmentBinding {
    public PendingPaymentFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
