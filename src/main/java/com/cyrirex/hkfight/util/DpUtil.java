/*
 * Converts dp to pixels for the current screen.
 */
package com.cyrirex.hkfight.util;

import android.content.Context;

public class DpUtil {
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds: 7 dp at density 1.5 is 10.5, which becomes 11 after truncation.
        return (int) (dpValue * scale + 0.5f);
    }
}
