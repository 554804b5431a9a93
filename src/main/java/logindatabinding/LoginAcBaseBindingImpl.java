package logindatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/login_ac_base: a root view with no bound variables. */
public class LoginAcBaseBindingImpl extends ViewDataBinding {
    public LoginAcBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
