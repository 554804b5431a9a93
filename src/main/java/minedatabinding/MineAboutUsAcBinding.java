package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/mine_about_us_ac. */
public abstract class MineAboutUsAcBinding extends ViewDataBinding {
    protected MineAboutUsAcBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
