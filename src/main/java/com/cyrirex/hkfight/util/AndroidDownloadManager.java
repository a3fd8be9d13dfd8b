/*
 * Starts a system download for one url and turns its completion broadcast into a single listener
 * callback. download builds the request, calls onPrepare, enqueues the request and registers
 * receiver. The receiver ignores other downloads, unregisters itself on the matching broadcast,
 * queries the status, and reports onSuccess with the local path or onFailed. downloadManager and
 * downloadId are written in download and read in the receiver, so download must run before any
 * broadcast can match.
 */
package com.cyrirex.hkfight.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/**
 * Downloads one url with the system DownloadManager into the app's Download folder and reports
 * the local file path (or the failure) to the listener.
 */
public class AndroidDownloadManager {
    private final Context context;
    private final String url;
    private AndroidDownloadManagerListener listener;
    private DownloadManager downloadManager;
    private long downloadId;

    public AndroidDownloadManager(Context context, String url) {
        // The application context keeps the receiver registration from being tied to one
        // Activity's lifetime.
        this.context = context.getApplicationContext();
        this.url = url;
    }

    public AndroidDownloadManager setListener(AndroidDownloadManagerListener listener) {
        this.listener = listener;
        return this;
    }

    public void download() {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is named after the url's last path segment, so a url ending in /app.apk is
        // saved as app.apk.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (listener != null) {
            // onPrepare fires before enqueue, so it runs even if enqueue then throws.
            listener.onPrepare();
        }
        downloadId = downloadManager.enqueue(request);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The completion broadcast comes from the system's download provider.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // Every finished system download is broadcast; comparing the id stops other apps'
            // downloads, or earlier ones, from ending this one.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                return;
            }
            // Unregistered on the first matching broadcast, so each download call yields at most
            // one callback.
            context.unregisterReceiver(this);
            String path = null;
            try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
                // A missing row, or any status other than successful, leaves path null, which
                // reports onFailed.
                if (cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        == DownloadManager.STATUS_SUCCESSFUL) {
                    // COLUMN_LOCAL_URI holds a file URI; getPath strips the scheme to give a plain
                    // file path.
                    path = Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath();
                }
            }
            if (listener == null) {
                return;
            }
            if (path != null) {
                listener.onSuccess(path);
            } else {
                listener.onFailed(new Exception("download failed: " + url));
            }
        }
    };
}
