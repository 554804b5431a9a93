/*
 * Shows a bottom-anchored, full-width dialog where the user picks an offline repayment provider.
 * onCreate inflates the binding, sets up the window, hides provider buttons whose feature flag is
 * off and routes every button click to onClick. onClick turns the tapped button into a PayType,
 * hands it to the listener given through setListener, and then dismisses.
 */
package com.fenvirex.dompet.loan.ui.dialog

import payment.PaymentListener
import config.FeatureFlags
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import databinding.PaymentMethodBinding
import com.geecloud.vn.commonres.repay.PayType

class PaymentMethodDialog(context: Context) : Dialog(context), View.OnClickListener {

    private lateinit var binding: PaymentMethodBinding

    private var listener: PaymentListener? = null


    /**
     * binding is lateinit and is set in onCreate, which runs before any button can be tapped. The
     * close button only dismisses. Each provider button reports its PayType first and then
     * dismisses. If setListener was never called, the choice is dropped but the dialog still
     * closes.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.closeButton.id -> {
                if(isShowing){
                    dismiss()
                }
            }
            binding.paystackButton.id -> {
                listener?.onPaymentSelected(PayType.OFFLINE_PAYSTACK)
                if(isShowing){
                    dismiss()
                }
            }
            binding.palmpayButton.id -> {
                listener?.onPaymentSelected(PayType.OFFLINE_PALMPAY)
                if(isShowing){
                    dismiss()
                }
            }
            binding.monnifyButton.id -> {
                listener?.onPaymentSelected(PayType.OFFLINE_MONIFY)
                if(isShowing){
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PaymentMethodBinding.inflate(layoutInflater)


        val view = binding.root

        // adjust gravity & padding
        val window: Window? = window
        // Clearing the decor padding and setting the width to MATCH_PARENT lets the sheet span the
        // screen edge to edge at the bottom. The transparent decor background lets the layout's
        // own background show.
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            window.setGravity(Gravity.BOTTOM)
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.setAttributes(lp)

            window.decorView.setBackgroundColor(Color.TRANSPARENT)
        }


        setContentView(view)

        // Paystack and Palmpay are each shown only while their flag is enabled. The Monnify button
        // has no flag check, so its visibility comes from the layout alone.
        if (FeatureFlags.getInstance().isEnabled("REPAYMENT_CODE_PAYSTACK")) {
            binding.paystackButton.visibility = View.VISIBLE
        } else {
            binding.paystackButton.visibility = View.GONE
        }
        if (FeatureFlags.getInstance().isEnabled("REPAYMENT_CODE_PALMPAY")) {
            binding.palmpayButton.visibility = View.VISIBLE
        } else {
            binding.palmpayButton.visibility = View.GONE
        }

        binding.closeButton.setOnClickListener(this)
        binding.paystackButton.setOnClickListener(this)
        binding.palmpayButton.setOnClickListener(this)
        binding.monnifyButton.setOnClickListener(this)
    }


    /**
     * Only the latest listener is kept, and it must be set before the user taps a provider for the
     * choice to be delivered.
     */
    fun setListener(listener: PaymentListener){
        this.listener = listener
    }
}
