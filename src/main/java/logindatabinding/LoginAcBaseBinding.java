package logindatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/login_ac_base. */
public abstract class LoginAcBaseBinding extends ViewDataBinding {
    protected LoginAcBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
