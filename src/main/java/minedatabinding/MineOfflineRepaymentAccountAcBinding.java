package minedatabinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/mine_offline_repayment_account_ac. */
public abstract class MineOfflineRepaymentAccountAcBinding extends ViewDataBinding {
    protected MineOfflineRepaymentAccountAcBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
