package payment

import com.geecloud.vn.commonres.repay.PayType

/** Told of the pay type or the virtual-account channel number the user picked. */
interface PaymentListener {
    fun onPaymentSelected(type: PayType)

    fun onPaymentSelected(channel: Int)
}
