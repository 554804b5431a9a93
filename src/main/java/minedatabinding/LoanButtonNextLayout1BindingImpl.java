package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/loan_button_next_layout1: a root view with no bound variables. */
public class LoanButtonNextLayout1BindingImpl extends ViewDataBinding {
    public LoanButtonNextLayout1BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
