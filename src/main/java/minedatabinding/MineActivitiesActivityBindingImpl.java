/*
 * Wraps this layout's already inflated root view in a data-binding object with nothing to bind.
 */
package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/mine_activities_activity: a root view with no bound variables. */
public class MineActivitiesActivityBindingImpl extends ViewDataBinding {
    public MineActivitiesActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 0 tells ViewDataBinding that no observable fields are tracked.
        super(bindingComponent, root, 0);
    }
}
