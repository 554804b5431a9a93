package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** layout/item_repayment_plan: a root view with no bound variables. */
public class ItemRepaymentPlanBindingImpl extends ItemRepaymentPlanBinding {
    public ItemRepaymentPlanBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
