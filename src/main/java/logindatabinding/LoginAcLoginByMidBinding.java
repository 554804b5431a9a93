package logindatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/login_ac_login_by_mid. */
public abstract class LoginAcLoginByMidBinding extends ViewDataBinding {
    protected LoginAcLoginByMidBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
