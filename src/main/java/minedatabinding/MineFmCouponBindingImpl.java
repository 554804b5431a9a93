package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** layout/mine_fm_coupon: a root view with no bound variables. */
public class MineFmCouponBindingImpl extends MineFmCouponBinding {
    public MineFmCouponBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
