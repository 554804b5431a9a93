package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** layout/paid_record_fragment: a root view with no bound variables. */
public class PaidRecordFragmentBindingImpl extends PaidRecordFragmentBinding {
    public PaidRecordFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
