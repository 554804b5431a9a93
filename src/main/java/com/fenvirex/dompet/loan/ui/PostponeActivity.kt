/*
 * Shows a loan's postponement figures and offers up to four repayment routes, each of which remote
 * config can hide. onCreate sets up the custom title bar and reads the order from the intent. Only
 * when an order is present does it run initView, which sets visibility and click handlers, and
 * then initData, which registers observers before asking for the postpone info. The loaded info is
 * cached in postponeInfo and drawn by bindPostponeInfo; both startPayment and the card withholding
 * path read that cache together with orderBean. Automatic card repayment takes two steps: a click
 * sets pendingWithhold and requests bank cards, and the card observer uses up that flag.
 */
package com.fenvirex.dompet.loan.ui

import config.ConfigManager
import config.FeatureFlags
import resources.R
import formatter.AmountFormatter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import databinding.PostponeBinding
import payment.PaymentDescriptionBuilder
import router.ArouterNavigator
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvirex.dompet.loan.ui.dialog.PaymentMethodDialog
import com.fenvirex.dompet.loan.viewmodel.AutomaticRepaymentViewModel
import com.fenvirex.dompet.loan.viewmodel.LoanMainViewModel
import com.geecloud.vn.commonres.base.BaseApplicationFramework
import com.geecloud.vn.commonres.model.OrderBean
import com.geecloud.vn.commonres.repay.PayType
import com.geecloud.vn.commonres.utils.DateFormatUtils
import com.geecloud.vn.commonres.utils.StatusBarUtils
import com.geecloud.vn.commonres.utils.ToastUtils
import com.lorririx.framworklib.base.BaseActivityBinding
import com.lorririx.framworklib.h5.WebViewAc
import listener.IVirtualAccountListener
import postpone.PostponeInfo
import postpone.WithholdingResult
import analytics.AnalyticsTracker
import display.DensityUtils
import titlebar.OnTitleClickListener

@Route(path = "/loan/PostponeActivity")
class PostponeActivity : BaseActivityBinding<LoanMainViewModel, PostponeBinding>(),
    View.OnClickListener {

    private var orderBean: OrderBean? = null
    private var postponeInfo: PostponeInfo? = null
    private var automaticRepaymentViewModel: AutomaticRepaymentViewModel? = null
    /**
     * Set only by the automatic card click and cleared as soon as the card observer runs, so a
     * card list that arrives without a click, such as a redelivery, never starts withholding.
     */
    private var pendingWithhold = false

    private fun initView() {

        val binding = mViewDataBinding
        val config = ConfigManager.getConfig()

        // Only the exact string "OFF" hides a route; a null config or any other value shows it, so
        // with no config all four routes are visible.
        if ("OFF" == config?.ONLINE_REPAYMENT){
            binding.onlineRepaymentView.visibility = View.GONE
        }else{
            binding.onlineRepaymentView.visibility = View.VISIBLE
        }

        if ("OFF" == config?.OFFLINE_TRANSFER){
            binding.offlineTransferView.visibility = View.GONE
        }else{
            binding.offlineTransferView.visibility = View.VISIBLE
        }

        if ("OFF" == config?.PAY_WITH_CARD_AUTOMATIC){
            binding.payWithCardAutomaticView.visibility = View.GONE
        }else{
            binding.payWithCardAutomaticView.visibility=View.VISIBLE
        }

        if ("OFF" == config?.OFFLINE_REPAYMENT){
            binding.offlineRepaymentView.visibility=View.GONE
        }else{
            binding.offlineRepaymentView.visibility = View.VISIBLE
        }

        binding.onlineRepaymentView.setOnClickListener(this)
        binding.offlineTransferView.setOnClickListener(this)
        binding.payWithCardAutomaticView.setOnClickListener(this)
        binding.offlineRepaymentView.setOnClickListener(this)

    }




    /**
     * Every observer is registered before loadPostponeInfo runs, so the first postpone result
     * already has a receiver.
     */
    fun initData(orderId: String?) {

        mViewModel.postponeInfoData().observe(this) { postponeInfo ->

            if (postponeInfo != null) {
                // Null emissions are skipped, so the previously cached info and the drawn values
                // stay in place.
                this@PostponeActivity.postponeInfo = postponeInfo
                this.bindPostponeInfo(postponeInfo)
            }

        }

        // AutomaticRepaymentViewModel is activity-scoped; initialise once here.
        automaticRepaymentViewModel = ViewModelProvider(this)[AutomaticRepaymentViewModel::class.java]?.also { vm ->
            vm.withholdingResultData()?.observe(this) { result ->
                showWithholdingResult(result)
            }
        }

        // Each click produces at most one run of the withholding logic, because the flag is
        // checked and reset before anything else.
        mViewModel.bankCardsData().observe(this) { bankCardList ->
            if (!pendingWithhold) return@observe
            pendingWithhold = false

            val hasCard = !bankCardList.isNullOrEmpty()
            // Only the first card's status is checked; a null status becomes "". With no cards the
            // state stays null and is not used.
            val state = if (hasCard) bankCardList!![0]?.status ?: "" else null

            if (!hasCard) {
                AnalyticsTracker.trackWithholdingGuideShown()
                ArouterNavigator.getInstance().build("/loan/OpenWithholdingGuideActivity").navigation()
                return@observe
            }

            // A first card with status "1" only gets the wait toast, and no withholding request is
            // sent.
            if (TextUtils.equals("1", state)) {
                ToastUtils.show(resources.getString(R.string.loan_text_deduct_bank_card_wait_tips))
                return@observe
            }

            // Like startPayment, a card list that arrives before the postpone info withholds nothing.
            val info = postponeInfo ?: return@observe
            AnalyticsTracker.trackWithholdingRequest()
            // orderBean is non-null here because onCreate calls initData only after checking it,
            // and nothing else assigns it.
            automaticRepaymentViewModel?.withhold(
                orderBean!!.bizId,
                info.unpaidPostponeAmount
            )
        }

        mViewModel.loadPostponeInfo(orderId)
    }

    private fun showWithholdingResult(result: WithholdingResult?) {
        // A null result or a missing code counts as failure; only the exact code "200" shows the
        // success toast.
        val rtcode = result?.rtcode ?: ""
        if (rtcode == "200") {
            ToastUtils.show("Withholding initiated successfully")
        } else {
            ToastUtils.show("Failed to initiate withholding")
        }
    }

    /**
     * Opens the repayment web page for the given pay type.
     */
    fun startPayment(type: PayType) {
        // Until both the postpone info and the order are available, this returns without opening a
        // page or marking payment as started.
        val info = this.postponeInfo ?: return
        val order = this.orderBean ?: return
        val desc = PaymentDescriptionBuilder.build(type, order, info.unpaidPostponeAmount)
        // Every non-ONLINE type keeps the online transfer title and the offline page name.
        var title = resources.getString(R.string.loan_text_online_transfer)
        val pageName: String
        if (type == PayType.ONLINE) {
            title = resources.getString(R.string.loan_text_online_repayment)
            pageName = "Online_repayment_page"
        } else {
            pageName = "Offline_repayment_page"
        }
        WebViewAc.start(
            BaseApplicationFramework.getInstance(), desc, title, pageName
        )
        // Runs only after a page has been launched, because both early returns above skip it.
        FeatureFlags.markPaymentStarted()
    }

    /**
     * Shows the payment method dialog, or goes straight to the offline payment
     * when neither repayment code channel is enabled.
     */
    fun showPayTypeDialog() {
        AnalyticsTracker.trackPayTypeOpen()
        val flags = FeatureFlags.getInstance()
        val showPaystack = flags.isEnabled("REPAYMENT_CODE_PAYSTACK")
        val showPalmpay = flags.isEnabled("REPAYMENT_CODE_PALMPAY")

        // When both flags are off, no dialog is shown and the offline Monify payment opens
        // directly. If either flag is on, the user picks a type instead.
        if (!showPaystack && !showPalmpay) {
            startPayment(PayType.OFFLINE_MONIFY)
            return
        }

        val dialog = PaymentMethodDialog(this)
        dialog.setListener(object : IVirtualAccountListener<PayType> {
            override fun cancel() {
                // No post-cancel action required.
            }

            override fun onSelected(type: PayType) {
                startPayment(type)
            }
        })
        dialog.show()
    }

    override fun getPageEventName(): String {
        return ""
    }

    override fun onClick(view: View?) {
        val binding = mViewDataBinding
        val id = view?.id
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (id) {
            binding.offlineRepaymentView.id -> {
                ArouterNavigator
                    .getInstance()
                    .build("/mine/OfflineRepaymentAccountAc").navigation(this)
                AnalyticsTracker.trackOfflineRepaymentClick()
            }

            binding.offlineTransferView.id -> {
                showPayTypeDialog()
            }

            binding.payWithCardAutomaticView.id -> {
                // The flag must be set before loadBankCards, so that the observer sees it when the
                // cards arrive.
                pendingWithhold = true
                mViewModel.loadBankCards()
            }

            binding.onlineRepaymentView.id -> {
                startPayment(PayType.ONLINE)
                AnalyticsTracker.trackOnlineRepaymentClick()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loan_postpone)
        // The base title bar is hidden because the layout has its own titleBar, which is padded
        // below.
        isShowTitleBar(false)
        run {
            val titleBar: View = mViewDataBinding.titleBar
            val statusBarHeight = StatusBarUtils.getStatusBarHeight(titleBar.context)
            titleBar.setPadding(0, statusBarHeight, 0, 0)
            // The content is pushed below the title bar, which is 44dp tall plus its status bar
            // padding. For example, at density 3 with a 72px status bar, the margin is 132 + 72 =
            // 204px.
            val margin = DensityUtils.dp2px(titleBar.context, 44f) + statusBarHeight
            DensityUtils.setMargins(mViewDataBinding.contentView, 0, margin, 0, 0)
            mViewDataBinding.titleBar.setBackVisible(true)
            mViewDataBinding.titleBar.setServiceVisible(true)
            mViewDataBinding.titleBar.setTitleClickListener(object : OnTitleClickListener {
                override fun clickBarView(id: Int) {
                    when (id) {
                        // Only bar id 1 opens contact us; any other id is ignored.
                        1 -> {
                            this@PostponeActivity.toContactUs()
                        }
                    }
                }

                override fun clickBack() {
                    finish()
                }
            })
        }
        // Without an order the layout still shows, but no click handlers are set and no data is
        // loaded.
        orderBean = intent.getSerializableExtra("orderBean") as OrderBean?
        if (orderBean != null) {
            initView()
            initData(orderBean!!.bizId)
        }
    }

    fun bindPostponeInfo(postponeInfo: PostponeInfo) {
        val binding = mViewDataBinding
        binding.unpaidPostponeAmountView.text = AmountFormatter.getInstance().format(postponeInfo.unpaidPostponeAmount, true)
        binding.postponeAmountView.text = AmountFormatter.getInstance().format(postponeInfo.postponeAmount, true)
        binding.paidPostponeAmountView.text = AmountFormatter.getInstance().format(postponeInfo.paidPostponeAmount, true)
        binding.contractAmountView.text = AmountFormatter.getInstance().format(postponeInfo.contractAmount, true)
        // A zero preDueDate leaves the view's existing text, while a zero dueDate hides the whole
        // due date row.
        if (postponeInfo.preDueDate != 0L) {
            binding.preDueDateView.text = DateFormatUtils.formatDate(postponeInfo.preDueDate)
        }
        binding.postponeTimesView.text = postponeInfo.postponeTimes
        // The postpone period is placed into a string resource rather than shown raw.
        binding.postponePeriodView.text = application.getString(R.string.loan_postpone_period, postponeInfo.postponePeriod)
        if (postponeInfo.dueDate == 0L) {
            binding.dueDateLayout.visibility = View.GONE
        } else {
            binding.dueDateLayout.visibility = View.VISIBLE
            binding.dueDateView.text = DateFormatUtils.formatDate(postponeInfo.dueDate)
        }
        binding.totalUnpaidAmountView.text = AmountFormatter.getInstance().format(postponeInfo.totalUnpaidAmount, true)
    }

}
