package logindatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/login_ac_home. */
public abstract class LoginAcHomeBinding extends ViewDataBinding {
    protected LoginAcHomeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
