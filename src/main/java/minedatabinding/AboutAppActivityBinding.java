package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/about_app_activity. */
public abstract class AboutAppActivityBinding extends ViewDataBinding {
    protected AboutAppActivityBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
