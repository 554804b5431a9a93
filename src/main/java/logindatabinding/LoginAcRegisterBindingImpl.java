package logindatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/login_ac_register: a root view with no bound variables. */
public class LoginAcRegisterBindingImpl extends ViewDataBinding {
    public LoginAcRegisterBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
