package logindatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/login_ac_sms: a root view with no bound variables. */
public class LoginAcSmsBindingImpl extends ViewDataBinding {
    public LoginAcSmsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
