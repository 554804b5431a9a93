package logindatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/login_ac_input_num. */
public abstract class LoginAcInputNumBinding extends ViewDataBinding {
    protected LoginAcInputNumBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
