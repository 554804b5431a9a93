package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/app_version_update_activity. */
public abstract class AppVersionUpdateActivityBinding extends ViewDataBinding {
    protected AppVersionUpdateActivityBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
