/*
 * Attaches a data-binding object to the inflated root of this layout, with nothing to bind.
 */
package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/app_version_update_activity: a root view with no bound variables. */
public class AppVersionUpdateActivityBindingImpl extends ViewDataBinding {
    public AppVersionUpdateActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so no change listeners are registered for this binding.
        super(bindingComponent, root, 0);
    }
}
