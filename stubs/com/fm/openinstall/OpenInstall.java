// Stand-in for the OpenInstall SDK (real service can't be had here): reads the wake-up link of the Intent (channel from
// its channelCode parameter, data = its query) and reports it; counts registrations locally.
package com.fm.openinstall;

import android.content.Intent;
import android.net.Uri;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    static int registrations;

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || adapter == null || uri.isOpaque()) {
            return;
        }
        adapter.onWakeUp(new AppData(uri.getQueryParameter("channelCode"), uri.getQuery()));
    }

    public static void reportRegister() {
        // Only counted locally, where the SDK sends the registration to the OpenInstall service.
        registrations++;
    }
}
