package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** layout/setting_activity: a root view with no bound variables. */
public class SettingActivityBindingImpl extends SettingActivityBinding {
    public SettingActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
