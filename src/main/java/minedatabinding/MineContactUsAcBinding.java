package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/mine_contact_us_ac. */
public abstract class MineContactUsAcBinding extends ViewDataBinding {
    protected MineContactUsAcBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
