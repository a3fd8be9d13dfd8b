/*
 * Three unrelated static helpers: number formatting for display, a cached status bar height
 * lookup, and switching the status bar text colour.
 */
package com.cyrirex.hkfight.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ArithmeticUtil {
    /**
     * 四舍五入保留两位小数，整数值时去掉小数部分
     */
    public static String convert(double value) {
        // Rounds half-up to two places and drops the decimals only for whole values. For example,
        // 3.0 gives "3", 3.14159 gives "3.14", and 3.10 gives "3.1".
        BigDecimal bd = new BigDecimal(value);
        double result = bd.setScale(2, RoundingMode.HALF_UP).doubleValue();
        if (Math.round(result) - result == 0) {
            return String.valueOf((long) result);
        }
        return String.valueOf(result);
    }

    /**
     * Caches the height across calls; if the system resource is not found, the value stays -1, is
     * returned, and the lookup is retried on the next call.
     */
    private static int sHeight = -1;
    public static int getStatusBarHeight(Context context) {
        if (sHeight == -1) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                sHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return sHeight;
    }

    /**
     * 更改安卓系统的状态栏
     * @param activity 需要设置的 activity
     * @param isDeepColor 是否需要将状态栏的字体颜色调整为深色
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean isDeepColor) {
        View decor = activity.getWindow().getDecorView();
        // Dark text needs API 23 (M) or later, so on older versions a true flag changes nothing. A
        // false flag clears all system UI flags on every version.
        if (isDeepColor) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decor.setSystemUiVisibility(   View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE );
            }
        } else {
            decor.setSystemUiVisibility(0);
        }
    }
}
