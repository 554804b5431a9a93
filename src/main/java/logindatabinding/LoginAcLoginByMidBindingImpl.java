package logindatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/login_ac_login_by_mid: a root view with no bound variables. */
public class LoginAcLoginByMidBindingImpl extends ViewDataBinding {
    public LoginAcLoginByMidBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
