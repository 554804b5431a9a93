package logindatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/login_ac_forget_pwd: a root view with no bound variables. */
public class LoginAcForgetPwdBindingImpl extends ViewDataBinding {
    public LoginAcForgetPwdBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
