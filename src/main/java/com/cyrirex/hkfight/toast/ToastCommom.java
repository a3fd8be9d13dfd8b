/*
 * Holds one lazily created shared instance whose single Toast field lets each ToastShow cancel the
 * previous toast before showing the next.
 */
package com.cyrirex.hkfight.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; a new one replaces the one still showing.
 */
public class ToastCommom {
    private static ToastCommom instance;
    private Toast toast;

    public static ToastCommom createToastConfig() {
        if (instance == null) {
            instance = new ToastCommom();
        }
        return instance;
    }

    public void ToastShow(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the toast from holding on to the calling activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
