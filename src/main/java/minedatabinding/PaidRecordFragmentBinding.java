package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/paid_record_fragment. */
public abstract class PaidRecordFragmentBinding extends ViewDataBinding {
    protected PaidRecordFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
