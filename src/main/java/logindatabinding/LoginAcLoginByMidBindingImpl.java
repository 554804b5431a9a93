package logindatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** layout/login_ac_login_by_mid: a root view with no bound variables. */
public class LoginAcLoginByMidBindingImpl extends LoginAcLoginByMidBinding {
    public LoginAcLoginByMidBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
