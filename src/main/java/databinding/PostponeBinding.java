/*
 * Holds the views of an already inflated loan_postpone root: the title bar, the postpone amounts
 * and dates, the total unpaid amount and four pay-channel views named like the ONLINE_REPAYMENT,
 * OFFLINE_TRANSFER, PAY_WITH_CARD_AUTOMATIC and OFFLINE_REPAYMENT settings of AppConfigBean.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenvirex.dompet.R;
import com.lorririx.commonui.widget.TitleBarView;

/** Binding of layout loan_postpone. */
public class PostponeBinding extends ViewDataBinding {
    public final TitleBarView titleBar;
    public final View contentView;
    public final TextView unpaidPostponeAmountView;
    public final TextView postponeAmountView;
    public final TextView paidPostponeAmountView;
    public final TextView contractAmountView;
    public final TextView preDueDateView;
    public final TextView postponeTimesView;
    public final TextView postponePeriodView;
    /**
     * A plain View with its own id, separate from the dueDateView TextView below.
     */
    public final View dueDateLayout;
    public final TextView dueDateView;
    public final TextView totalUnpaidAmountView;
    public final View onlineRepaymentView;
    public final View offlineTransferView;
    public final View payWithCardAutomaticView;
    public final View offlineRepaymentView;

    /**
     * There is no inflate factory here: the caller inflates loan_postpone and passes its root,
     * plus any binding component.
     */
    public PostponeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each lookup searches root's subtree once, since every field is final; an id missing from
        // the layout leaves its field null.
        titleBar = root.findViewById(R.id.title_bar);
        contentView = root.findViewById(R.id.content_view);
        unpaidPostponeAmountView = root.findViewById(R.id.unpaid_postpone_amount_view);
        postponeAmountView = root.findViewById(R.id.postpone_amount_view);
        paidPostponeAmountView = root.findViewById(R.id.paid_postpone_amount_view);
        contractAmountView = root.findViewById(R.id.contract_amount_view);
        preDueDateView = root.findViewById(R.id.pre_due_date_view);
        postponeTimesView = root.findViewById(R.id.postpone_times_view);
        postponePeriodView = root.findViewById(R.id.postpone_period_view);
        dueDateLayout = root.findViewById(R.id.due_date_layout);
        dueDateView = root.findViewById(R.id.due_date_view);
        totalUnpaidAmountView = root.findViewById(R.id.total_unpaid_amount_view);
        onlineRepaymentView = root.findViewById(R.id.online_repayment_view);
        offlineTransferView = root.findViewById(R.id.offline_transfer_view);
        payWithCardAutomaticView = root.findViewById(R.id.pay_with_card_automatic_view);
        offlineRepaymentView = root.findViewById(R.id.offline_repayment_view);
    }
}
