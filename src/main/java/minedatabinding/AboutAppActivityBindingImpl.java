package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/about_app_activity: a root view with no bound variables. */
public class AboutAppActivityBindingImpl extends ViewDataBinding {
    public AboutAppActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
