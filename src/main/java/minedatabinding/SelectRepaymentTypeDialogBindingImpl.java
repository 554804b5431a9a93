package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** layout/select_repayment_type_dialog: a root view with no bound variables. */
public class SelectRepaymentTypeDialogBindingImpl extends SelectRepaymentTypeDialogBinding {
    public SelectRepaymentTypeDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
