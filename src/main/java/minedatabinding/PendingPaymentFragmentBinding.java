package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/pending_payment_fragment. */
public abstract class PendingPaymentFragmentBinding extends ViewDataBinding {
    protected PendingPaymentFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
