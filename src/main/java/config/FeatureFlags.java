/*
 * Holds named feature switches in a map on one shared instance, while the page style and the
 * payment-started mark are static fields read through static checks.
 */
package config;

import java.util.HashMap;
import java.util.Map;

/** Switches of the app's features (e.g. REPAYMENT_CODE_PAYSTACK), its page style and whether a payment was started. */
public class FeatureFlags {
    private static final FeatureFlags INSTANCE = new FeatureFlags();
    private static String style;
    /**
     * Only markPaymentStarted writes this, so once true it stays true for the process.
     */
    private static boolean paymentStarted;
    /**
     * A key that was never set reads as disabled, since get returns null and
     * Boolean.TRUE.equals(null) is false.
     */
    private final Map<String, Boolean> flags = new HashMap<>();

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String key) {
        return Boolean.TRUE.equals(flags.get(key));
    }

    public void setEnabled(String key, boolean enabled) {
        flags.put(key, enabled);
    }

    public static void setStyle(String name) {
        style = name;
    }

    /**
     * With no style set, or any other name, every style check returns false; the match is
     * case-sensitive.
     */
    public static boolean isFlatStyle() {
        return "flat".equals(style);
    }

    public static boolean isPlainStyle() {
        return "plain".equals(style);
    }

    public static boolean isSimpleStyle() {
        return "simple".equals(style);
    }

    public static boolean isLiteStyle() {
        return "lite".equals(style);
    }

    public static boolean isCompactStyle() {
        return "compact".equals(style);
    }

    public static void markPaymentStarted() {
        paymentStarted = true;
    }

    public static boolean isPaymentStarted() {
        return paymentStarted;
    }
}
