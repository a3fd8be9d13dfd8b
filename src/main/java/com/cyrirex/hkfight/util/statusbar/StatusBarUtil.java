/*
 * Makes an activity's status bar transparent with the content drawn beneath it, and switches its
 * icons between dark and white. Each method reads the decor view's current system UI flags and
 * only adds or removes its own bits, so the calls can be made in any order and combined. The
 * transparent setup can also push one view down by the status bar height so it is not covered.
 */
package com.cyrirex.hkfight.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cyrirex.hkfight.util.ArithmeticUtil;

/**
 * Status bar: transparent over the content, with light (dark icons) or dark (white icons) mode.
 */
public class StatusBarUtil {

    /**
     * The content draws under a transparent status bar; needOffsetView (may be null) is moved
     * down by the status bar height.
     */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        Window window = activity.getWindow();
        // A translucent status bar would keep its own scrim, and the colour set below only takes
        // effect once the window draws the system bar backgrounds itself, so both flags change
        // before the colour is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // OR-ing into the current flags keeps a light-mode bit set earlier; LAYOUT_FULLSCREEN lets
        // the layout run under the status bar and LAYOUT_STABLE keeps the insets steady while bars
        // show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // The height is added to the existing margin, so calling this twice for the same view
            // moves it down twice.
            lp.topMargin += ArithmeticUtil.getStatusBarHeight(activity);
            // Setting the params again is what makes the view lay itself out with the new margin.
            needOffsetView.setLayoutParams(lp);
        }
    }

    /**
     * Dark status bar icons, for light backgrounds.
     */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Only the light bit is set, so the fullscreen layout flags stay in place.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * White status bar icons, for dark backgrounds.
     */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // AND with the complement clears only the light bit; on a status bar that is already dark
        // this changes nothing.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
