// Stand-in for the maker's statistics helper (private, not served by any registry): plain stand-in that logs each event.
package com.iyuhong.eyuan.statistical;

import android.content.Context;
import android.util.Log;

public class StatisticalHelper {
    private static StatisticalHelper sInstance;

    public static synchronized StatisticalHelper getInstance() {
        if (sInstance == null) sInstance = new StatisticalHelper();
        return sInstance;
    }

    public void trackCustomKVEvent(Context context, String eventId, String value) {
        Log.i("StatisticalHelper", eventId + " = " + value);
    }
}
