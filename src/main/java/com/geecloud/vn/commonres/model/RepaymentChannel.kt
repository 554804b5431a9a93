package com.geecloud.vn.commonres.model

/** A repayment channel as the loan server lists it for a repayment. */
class RepaymentChannel(var channelName: String? = null, var channelNo: String? = null)
