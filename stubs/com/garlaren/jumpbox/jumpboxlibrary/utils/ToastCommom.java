// Stand-in for the maker's jumpboxlibrary (private, not served by any registry): shows a Toast.
package com.garlaren.jumpbox.jumpboxlibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastCommom {
    private static ToastCommom sInstance;

    public static synchronized ToastCommom getInstance() {
        if (sInstance == null) sInstance = new ToastCommom();
        return sInstance;
    }

    public void show(Context context, String msg) {
        show(context, false, msg);
    }

    public void show(Context context, boolean isLong, String msg) {
        Toast.makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
