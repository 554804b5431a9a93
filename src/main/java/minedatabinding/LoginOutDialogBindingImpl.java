package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/login_out_dialog: a root view with no bound variables. */
public class LoginOutDialogBindingImpl extends ViewDataBinding {
    public LoginOutDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
