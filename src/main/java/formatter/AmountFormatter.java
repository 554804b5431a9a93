/*
 * Parses an amount string to BigDecimal and prints it with a US-locale pattern, so the output is
 * the same whatever the device locale.
 */
package formatter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Amounts as the screens show them: grouped, two decimals, with the naira sign when asked. */
public class AmountFormatter {
    private static final AmountFormatter INSTANCE = new AmountFormatter();

    public static AmountFormatter getInstance() {
        return INSTANCE;
    }

    public String format(String amount, boolean withSymbol) {
        BigDecimal value;
        try {
            // Null becomes 0 and surrounding spaces are trimmed; text BigDecimal can't parse falls
            // back to 0 below.
            value = new BigDecimal(amount == null ? "0" : amount.trim());
        } catch (NumberFormatException e) {
            value = BigDecimal.ZERO;
        }
        // "1234.5" gives "1,234.50"; extra decimals round half-even, so "1.005" gives "1.00".
        String text = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
        return withSymbol ? "\u20A6" + text : text;
    }
}
