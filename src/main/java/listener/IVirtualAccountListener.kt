package listener

import com.geecloud.vn.commonres.repay.PayType
import payment.PaymentListener

/** A PaymentListener that takes the picked pay type or channel number as one value of type T. */
interface IVirtualAccountListener<T> : PaymentListener {
    fun cancel()

    fun onSelected(type: T)

    @Suppress("UNCHECKED_CAST")
    override fun onPaymentSelected(type: PayType) = onSelected(type as T)

    @Suppress("UNCHECKED_CAST")
    override fun onPaymentSelected(channel: Int) = onSelected(channel as T)
}
