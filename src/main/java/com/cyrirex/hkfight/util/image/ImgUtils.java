/*
 * Saves a bitmap as a JPEG at quality 60 under PhotoUtils.PATH, named after the current time in
 * milliseconds. It then broadcasts a media scan for the file so gallery apps can list it. It
 * returns the result of compress, or false when an I/O error occurs.
 */
package com.cyrirex.hkfight.util.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.cyrirex.hkfight.util.PhotoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtils {

    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        String qrcodeUrl = PhotoUtils.PATH;
        File appDir = new File(qrcodeUrl);
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        boolean isSuccess;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            // The scan broadcast is sent even when compress returned false.
            Uri uri = Uri.fromFile(file);
            // 通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        if (isSuccess) {
            return true;
        } else {
            return false;
        }

    }
}
