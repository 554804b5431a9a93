package config

/** The app's server-side settings; a pay channel whose value is "OFF" is hidden. */
class AppConfigBean(
    var ONLINE_REPAYMENT: String? = null,
    var OFFLINE_TRANSFER: String? = null,
    var PAY_WITH_CARD_AUTOMATIC: String? = null,
    var OFFLINE_REPAYMENT: String? = null,
    var APP_CUSTOMER_SERVICE: String? = null
)
