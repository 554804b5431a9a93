package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/collect_phone_dialog. */
public abstract class CollectPhoneDialogBinding extends ViewDataBinding {
    protected CollectPhoneDialogBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
