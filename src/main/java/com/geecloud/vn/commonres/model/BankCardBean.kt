package com.geecloud.vn.commonres.model

/** A bank card bound for withholding; status "1" means it is still being verified. */
class BankCardBean(var cardNo: String? = null, var status: String? = null)
