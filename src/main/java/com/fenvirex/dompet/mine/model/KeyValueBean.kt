package com.fenvirex.dompet.mine.model

/** One customer-service entry of the APP_CUSTOMER_SERVICE config: label, value and action type. */
data class KeyValueBean(val key: String? = null, val value: String? = null, val type: String? = null)
