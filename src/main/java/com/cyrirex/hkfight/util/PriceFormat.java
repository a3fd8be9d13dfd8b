/*
 * Formats amounts with two decimals.
 */
package com.cyrirex.hkfight.util;

import java.util.Locale;

/**
 * Money with two decimals, e.g. 12.5 -> "12.50".
 */
public class PriceFormat {
    public static String getPeice(double price) {
        // Locale.US keeps a dot as the separator, which some locales would write as a comma.
        return String.format(Locale.US, "%.2f", price);
    }
}
