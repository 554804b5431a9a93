package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/mine_fm_coupon: a root view with no bound variables. */
public class MineFmCouponBindingImpl extends ViewDataBinding {
    public MineFmCouponBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
