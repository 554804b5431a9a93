package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/paid_record_fragment: a root view with no bound variables. */
public class PaidRecordFragmentBindingImpl extends ViewDataBinding {
    public PaidRecordFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
