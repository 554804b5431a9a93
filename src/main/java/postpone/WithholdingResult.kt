package postpone

/** The loan server's answer to a withholding request: rtcode "200" when it was started. */
class WithholdingResult(var rtcode: String? = null, var msg: String? = null)
