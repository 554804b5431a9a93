package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** layout/collect_phone_dialog: a root view with no bound variables. */
public class CollectPhoneDialogBindingImpl extends CollectPhoneDialogBinding {
    public CollectPhoneDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
