/*
 * Shows a content view in a focusable popup centred over parent, four fifths of the display wide,
 * and dims the given window to half opacity until the popup is dismissed.
 */
package com.cyrirex.hkfight.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Shows a view as a popup in the middle of the screen, dimming the screen's window until it
 * closes.
 */
public class PopupUtils {

    public static PopupWindow showViewAtCenter(Context context, View content, Window window, View parent) {
        // The width uses integer math on the display width, so 1080 px gives 1080 * 4 / 5 = 864
        // px. The final true makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(content, context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAlpha(window, 0.5f);
        // On dismiss the window goes back to alpha 1 whatever it had before, so callers should
        // start from an undimmed window.
        popupWindow.setOnDismissListener(() -> setAlpha(window, 1f));
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    private static void setAlpha(Window window, float alpha) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }
}
