package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/repayment_plan_fragment: a root view with no bound variables. */
public class RepaymentPlanFragmentBindingImpl extends ViewDataBinding {
    public RepaymentPlanFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
