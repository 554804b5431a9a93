package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/setting_activity: a root view with no bound variables. */
public class SettingActivityBindingImpl extends ViewDataBinding {
    public SettingActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
