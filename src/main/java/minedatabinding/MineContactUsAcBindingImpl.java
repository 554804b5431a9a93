package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/mine_contact_us_ac: a root view with no bound variables. */
public class MineContactUsAcBindingImpl extends ViewDataBinding {
    public MineContactUsAcBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
