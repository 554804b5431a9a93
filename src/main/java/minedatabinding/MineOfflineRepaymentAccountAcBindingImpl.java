/*
 * Attaches a data-binding object to the inflated root of this layout; no variables are set.
 */
package minedatabinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** layout/mine_offline_repayment_account_ac: a root view with no bound variables. */
public class MineOfflineRepaymentAccountAcBindingImpl extends ViewDataBinding {
    public MineOfflineRepaymentAccountAcBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Zero local fields, so the binding keeps no listeners on observable data.
        super(bindingComponent, root, 0);
    }
}
