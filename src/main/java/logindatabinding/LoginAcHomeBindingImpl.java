package logindatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/login_ac_home: a root view with no bound variables. */
public class LoginAcHomeBindingImpl extends ViewDataBinding {
    public LoginAcHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
