package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/mine_coupon_info_ac. */
public abstract class MineCouponInfoAcBinding extends ViewDataBinding {
    protected MineCouponInfoAcBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
