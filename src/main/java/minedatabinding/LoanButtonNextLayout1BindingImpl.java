package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** layout/loan_button_next_layout1: a root view with no bound variables. */
public class LoanButtonNextLayout1BindingImpl extends LoanButtonNextLayout1Binding {
    public LoanButtonNextLayout1BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
