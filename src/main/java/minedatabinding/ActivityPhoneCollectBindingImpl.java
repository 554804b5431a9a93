package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/activity_phone_collect: a root view with no bound variables. */
public class ActivityPhoneCollectBindingImpl extends ViewDataBinding {
    public ActivityPhoneCollectBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
