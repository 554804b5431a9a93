package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/item_repayment_plan. */
public abstract class ItemRepaymentPlanBinding extends ViewDataBinding {
    protected ItemRepaymentPlanBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
