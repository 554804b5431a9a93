package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/select_repayment_type_dialog. */
public abstract class SelectRepaymentTypeDialogBinding extends ViewDataBinding {
    protected SelectRepaymentTypeDialogBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
