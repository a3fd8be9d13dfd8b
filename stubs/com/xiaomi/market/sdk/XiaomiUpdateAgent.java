// Stand-in for the Xiaomi market update SDK (real service can't be had here): no market here, so update() answers
// "no update" (status 1) on the main thread and arrange() has nothing to show.
package com.xiaomi.market.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XiaomiUpdateAgent {
    public static final int STATUS_NO_UPDATE = 1;

    private static boolean autoPopup = true;
    private static XiaomiUpdateListener listener;

    public static void setUpdateAutoPopup(boolean auto) { autoPopup = auto; }

    public static void setUpdateListener(XiaomiUpdateListener l) { listener = l; }

    public static void update(Context context) {
        final XiaomiUpdateListener l = listener;
        // With no listener the call does nothing, and autoPopup is never read.
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onUpdateReturned(STATUS_NO_UPDATE, null);
            }
        });
    }

    public static void arrange() {
    }
}
