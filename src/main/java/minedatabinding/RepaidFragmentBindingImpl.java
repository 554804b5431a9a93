package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/repaid_fragment: a root view with no bound variables. */
public class RepaidFragmentBindingImpl extends ViewDataBinding {
    public RepaidFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
