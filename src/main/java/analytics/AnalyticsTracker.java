package analytics;

/** The postpone screen's events. */
public class AnalyticsTracker {
    public static void trackWithholdingGuideShown() {
        Analytics.logEvent("Withholding_guide_show");
    }

    public static void trackWithholdingRequest() {
        Analytics.logEvent("Withholding_request");
    }

    public static void trackPayTypeOpen() {
        Analytics.logEvent("Pay_type_open");
    }

    public static void trackOfflineRepaymentClick() {
        Analytics.logEvent("Offline_repayment_click");
    }

    public static void trackOnlineRepaymentClick() {
        Analytics.logEvent("Online_repayment_click");
    }
}
