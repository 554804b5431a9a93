package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/mine_fm_coupon. */
public abstract class MineFmCouponBinding extends ViewDataBinding {
    protected MineFmCouponBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
