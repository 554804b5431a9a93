package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/mine_main_fragment: a root view with no bound variables. */
public class MineMainFragmentBindingImpl extends ViewDataBinding {
    public MineMainFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
