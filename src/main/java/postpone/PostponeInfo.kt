package postpone

/** An order's postpone (extension) terms as the loan server returns them; dates in milliseconds, 0 when none. */
class PostponeInfo(
    var unpaidPostponeAmount: String? = null,
    var postponeAmount: String? = null,
    var paidPostponeAmount: String? = null,
    var contractAmount: String? = null,
    var totalUnpaidAmount: String? = null,
    var preDueDate: Long = 0,
    var dueDate: Long = 0,
    var postponeTimes: String? = null,
    var postponePeriod: Int = 0
)
