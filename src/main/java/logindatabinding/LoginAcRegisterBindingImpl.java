package logindatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** layout/login_ac_register: a root view with no bound variables. */
public class LoginAcRegisterBindingImpl extends LoginAcRegisterBinding {
    public LoginAcRegisterBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
