package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/mine_about_us_ac: a root view with no bound variables. */
public class MineAboutUsAcBindingImpl extends ViewDataBinding {
    public MineAboutUsAcBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
