package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/mine_coupon_info_ac: a root view with no bound variables. */
public class MineCouponInfoAcBindingImpl extends ViewDataBinding {
    public MineCouponInfoAcBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
