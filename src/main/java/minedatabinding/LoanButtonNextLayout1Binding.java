package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/loan_button_next_layout1. */
public abstract class LoanButtonNextLayout1Binding extends ViewDataBinding {
    protected LoanButtonNextLayout1Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
