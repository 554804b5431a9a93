package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** layout/app_version_update_activity: a root view with no bound variables. */
public class AppVersionUpdateActivityBindingImpl extends AppVersionUpdateActivityBinding {
    public AppVersionUpdateActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
