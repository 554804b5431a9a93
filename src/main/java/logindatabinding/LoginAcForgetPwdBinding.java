package logindatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/login_ac_forget_pwd. */
public abstract class LoginAcForgetPwdBinding extends ViewDataBinding {
    protected LoginAcForgetPwdBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
