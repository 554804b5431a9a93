package com.geecloud.vn.commonres.repay

/** How an order is repaid: online, or by transfer to a Paystack, Palmpay or Monnify account. */
enum class PayType {
    ONLINE, OFFLINE_PAYSTACK, OFFLINE_PALMPAY, OFFLINE_MONIFY
}
