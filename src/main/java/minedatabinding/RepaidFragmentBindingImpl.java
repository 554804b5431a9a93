package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** layout/repaid_fragment: a root view with no bound variables. */
public class RepaidFragmentBindingImpl extends RepaidFragmentBinding {
    public RepaidFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
