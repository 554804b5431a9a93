package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/delete_account_ac: a root view with no bound variables. */
public class DeleteAccountAcBindingImpl extends ViewDataBinding {
    public DeleteAccountAcBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
