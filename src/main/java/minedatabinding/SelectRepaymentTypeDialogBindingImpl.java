/*
 * Wraps this dialog layout's inflated root in a data-binding object; the root comes from the
 * caller.
 */
package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/select_repayment_type_dialog: a root view with no bound variables. */
public class SelectRepaymentTypeDialogBindingImpl extends ViewDataBinding {
    public SelectRepaymentTypeDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are watched and no listeners registered.
        super(bindingComponent, root, 0);
    }
}
