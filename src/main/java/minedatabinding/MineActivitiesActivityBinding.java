package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/mine_activities_activity. */
public abstract class MineActivitiesActivityBinding extends ViewDataBinding {
    protected MineActivitiesActivityBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
