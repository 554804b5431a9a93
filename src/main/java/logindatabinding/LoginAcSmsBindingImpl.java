package logindatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** layout/login_ac_sms: a root view with no bound variables. */
public class LoginAcSmsBindingImpl extends LoginAcSmsBinding {
    public LoginAcSmsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
