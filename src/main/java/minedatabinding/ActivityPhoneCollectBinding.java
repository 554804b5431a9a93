package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_phone_collect. */
public abstract class ActivityPhoneCollectBinding extends ViewDataBinding {
    protected ActivityPhoneCollectBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
