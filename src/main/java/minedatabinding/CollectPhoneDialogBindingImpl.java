package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/collect_phone_dialog: a root view with no bound variables. */
public class CollectPhoneDialogBindingImpl extends ViewDataBinding {
    public CollectPhoneDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
