/*
 * Wraps a view in a dialog of style dialog2 and shows it at once. It then places and sizes the
 * window: full width at the bottom, or four fifths of the screen width in the centre.
 */
package com.cyrirex.hkfight.toast;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.kd.dfyh.R;

/**
 * Builds AND shows a dialog holding the given view.
 */
public class DialogUtils {

    /**
     * Full width, at the bottom of the screen.
     */
    public static Dialog getBottomDialog(Context context, View view) {
        Dialog dialog = create(context, view, true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Width fills the screen, and height follows the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    public static Dialog getCenterDialog(Context context, View view) {
        // Back and outside taps close it.
        return getCenterDialog(context, view, true);
    }

    /**
     * 80% of the screen width, in the middle; cancelable false keeps it up on back and outside
     * taps.
     */
    public static Dialog getCenterDialog(Context context, View view, boolean cancelable) {
        Dialog dialog = create(context, view, cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Example: a 1080-pixel-wide screen gives 1080 * 4 / 5 = 864 pixels; the division
            // rounds down.
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private static Dialog create(Context context, View view, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.dialog2);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // Shown before the callers change gravity and size, so their changes apply to the window
        // already on screen.
        dialog.show();
        return dialog;
    }
}
