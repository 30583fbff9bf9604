/*
 * Formats numbers with no decimals in the US locale, rounding half up; for example, 62.5 becomes
 * "63", and as a percentage "63%".
 */
package app.core.common.base.shared.util;

import java.util.Locale;

public final class NumberFormatter {

    public static String formatNumber(double value) {
        return String.format(Locale.US, "%.0f", value);
    }

    public static String formatPercentage(double value) {
        return formatNumber(value) + "%";
    }
}
