package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** layout/mine_coupon_info_ac: a root view with no bound variables. */
public class MineCouponInfoAcBindingImpl extends MineCouponInfoAcBinding {
    public MineCouponInfoAcBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
