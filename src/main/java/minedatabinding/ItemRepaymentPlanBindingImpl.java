package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/item_repayment_plan: a root view with no bound variables. */
public class ItemRepaymentPlanBindingImpl extends ViewDataBinding {
    public ItemRepaymentPlanBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
