package com.fenvirex.dompet.loan.model

/** The channel numbers the loan server gives the virtual-account repayment channels. */
enum class VirtualCodeRepaymentChannels(val channel: Int) {
    OFFLINE_MONIFY(1), OFFLINE_PAYSTACK(2), OFFLINE_PALMPAY(3)
}
