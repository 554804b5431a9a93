package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/repayment_plan_fragment. */
public abstract class RepaymentPlanFragmentBinding extends ViewDataBinding {
    protected RepaymentPlanFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
