/*
 * One shared instance keeps the last toast, so show can cancel it before making the next. The
 * toast uses the application context, and show must run on a thread with a Looper.
 */
package com.kd.dfyh.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; a new one replaces the one still showing.
 */
public class ToastCommom {
    private static final ToastCommom INSTANCE = new ToastCommom();
    private Toast toast;

    public static ToastCommom getInstance() {
        return INSTANCE;
    }

    public void show(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
