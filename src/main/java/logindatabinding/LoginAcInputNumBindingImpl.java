package logindatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/login_ac_input_num: a root view with no bound variables. */
public class LoginAcInputNumBindingImpl extends ViewDataBinding {
    public LoginAcInputNumBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
