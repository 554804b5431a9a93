package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** layout/login_out_dialog: a root view with no bound variables. */
public class LoginOutDialogBindingImpl extends LoginOutDialogBinding {
    public LoginOutDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
