package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/login_out_dialog. */
public abstract class LoginOutDialogBinding extends ViewDataBinding {
    protected LoginOutDialogBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
