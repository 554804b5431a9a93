package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/delete_account_ac. */
public abstract class DeleteAccountAcBinding extends ViewDataBinding {
    protected DeleteAccountAcBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
