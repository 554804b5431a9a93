/*
 * Lists the repayment channels loaded for one repayment and reports which one the user picks.
 * newInstance puts the repayment id into the arguments. onCreateView inflates the binding, and
 * onViewCreated styles the window, attaches the adapter and calls observeChannels. observeChannels
 * asks a fragment-scoped RepaymentViewModel to load the channels, and each non-null result
 * replaces the list. Tapping a row passes that channel's number to the listener set through
 * setPaymentListener and then closes the dialog.
 */
package com.fenvirex.dompet.loan.ui.dialog

import app.R
import payment.PaymentListener
import com.chad.library.adapter.base.BaseQuickAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.Gravity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.OfflineTransferBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvirex.dompet.loan.model.VirtualCodeRepaymentChannels
import com.fenvirex.dompet.loan.viewmodel.RepaymentViewModel
import com.geecloud.vn.commonres.model.RepaymentChannel

class VirtualCodeRepaymentDialog : DialogFragment(),
    View.OnClickListener {
    // Kept in the arguments, so a dialog that the fragment manager rebuilds still has it.
    val repaymentId: String?
        get() = arguments?.getString("repaymentId")
    private lateinit var binding: OfflineTransferBinding

    /**
     * The adapter is created lazily on first use in onViewCreated. convert shows the channel name
     * and picks an icon by comparing channelNo, converted with toInt(), to the
     * VirtualCodeRepaymentChannels values. Any other number gets the default channel icon.
     */
    private val adapter: BaseQuickAdapter<RepaymentChannel, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<RepaymentChannel, BaseViewHolder>(R.layout.item_offline_transfer) {
            override fun convert(holder: BaseViewHolder, item: RepaymentChannel) {
                holder.setText(R.id.tv_transfer_name, item.channelName)
                // When channelNo is null, no image call is made for that row.
                item.channelNo?.toInt()?.let { channel ->
                    when(channel){
                        VirtualCodeRepaymentChannels.OFFLINE_MONIFY.channel ->{
                            holder.setImageResource(R.id.view_transition, R.drawable.ic_monnify)
                        }
                        VirtualCodeRepaymentChannels.OFFLINE_PAYSTACK.channel ->{
                            holder.setImageResource(R.id.view_transition, R.drawable.ic_paystack)
                        }
                        VirtualCodeRepaymentChannels.OFFLINE_PALMPAY.channel ->{
                            holder.setImageResource(R.id.view_transition, R.drawable.ic_palmpay)
                        }
                        else ->{
                            holder.setImageResource(R.id.view_transition, R.drawable.ic_default_repayment_channel)
                        }
                    }
                }
            }
        }
    }

    private var listener: PaymentListener? = null


    /**
     * This is assigned only in observeChannels, and only when a repaymentId exists, so it stays
     * null otherwise.
     */
    private var viewModel: RepaymentViewModel? = null




    private fun onChannelItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // getItemOrNull gives null for an out-of-range position, and the safe cast gives null for
        // any other type. Either way nothing happens and the dialog stays open. An item with a
        // null channelNo closes the dialog without notifying the listener.
        val repaymentChannel = adapter.getItemOrNull(position) as? RepaymentChannel
        repaymentChannel?.let {
            // The channel number is handed to the listener as it is
            it.channelNo?.toInt()?.let { channel ->
                listener?.onPaymentSelected(channel)
            }


            dismissIfShowing()
        }
    }



    /**
     * dialog is null when the fragment has no dialog. dismissAllowingStateLoss lets the dialog
     * close even after the host has saved its state.
     */
    private fun dismissIfShowing() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dismissAllowingStateLoss()
            }
        }
    }

    fun setPaymentListener(listener: PaymentListener){
        this.listener = listener
    }


    /**
     * Without a repaymentId, no ViewModel is created and the list stays empty. The ViewModel is
     * registered as a lifecycle observer of this fragment, and loadChannels is called before
     * observing channelsEvent.
     */
    fun observeChannels(){
        val repaymentId = repaymentId
        if(repaymentId != null){
            viewModel = ViewModelProviders.of(this).get(RepaymentViewModel::class.java)
            viewModel?.let { lifecycle.addObserver(it) }
            viewModel?.loadChannels(repaymentId)
            viewModel?.channelsEvent?.observe(this, Observer {
                // Null emissions are ignored, so the list keeps its previous items. A non-null
                // list replaces all rows.
                if(it != null){
                    adapter.setList(it)
                    adapter.notifyDataSetChanged()
                }
            })
        }
    }

    override fun onClick(v: View?) {
        // The close button uses a plain dismiss(), unlike the channel rows, which dismiss allowing
        // state loss.
        if (v?.id == binding.closeButton.id) {
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    dismiss()
                }
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_offline_transfer_new, container, false
        )
        // Sets the binding's clickListener variable to this dialog. onViewCreated also attaches
        // the close button's listener directly.
        binding.clickListener = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window: Window? = dialog.window
            if (window != null) {
                // The background is dimmed to 0.8. The window gets a transparent background, full
                // width, content height and bottom gravity. setAttributes re-applies the edited
                // attributes object so the new size takes effect.
                window.setDimAmount(0.8f)
                window.setBackgroundDrawableResource(android.R.color.transparent)
                window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT
                window.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT
                window.setAttributes(window.getAttributes())
                window.setGravity(Gravity.BOTTOM)
            }
            // Touching outside does not close the dialog, but the back button still cancels it.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)

        }
        binding.closeButton.setOnClickListener(this)
        binding.channelList.layoutManager = LinearLayoutManager(context)
        binding.channelList.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->  onChannelItemClick(adapter, view, position) }
        // Loading starts only after the adapter and its click handler are attached, so results
        // always land in a ready list.
        observeChannels()
    }


    companion object {
        private val TAG = VirtualCodeRepaymentDialog::class.java.simpleName

        /**
         * A null repaymentId is stored as-is, and observeChannels then loads nothing.
         */
        fun newInstance(repaymentId: String?): VirtualCodeRepaymentDialog {
            return VirtualCodeRepaymentDialog().apply {
                arguments = Bundle().apply { putString("repaymentId", repaymentId) }
            }
        }

        /**
         * Returns the class's simple name, for use as the fragment tag when showing the dialog.
         */
        fun getTag(): String {
            return TAG
        }
    }
}
