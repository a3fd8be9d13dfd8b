/*
 * Shows an AlertDialog offering a download. Confirming hands the url to whatever app handles
 * ACTION_VIEW for it.
 */
package com.garlaren.taxiu.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

public class VersionUtils {

    /**
     * Dialog offering the file at url (opened in the browser / download handler). A forced
     * dialog cannot be dismissed without taking the download.
     */
    public static void showUpdateDialog(final Context context, String title, String content, final String url, boolean isForce) {
        // A blank title or message falls back to fixed download texts.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(title) ? "下载" : title)
                .setMessage(TextUtils.isEmpty(content) ? "是否下载文件?" : content)
                .setCancelable(!isForce)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If no activity can view the parsed url, startActivity throws
                        // ActivityNotFoundException.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                });
        // Together with setCancelable(false), leaving out the negative button means back presses
        // and outside taps do nothing in a forced dialog.
        if (!isForce) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }
}
