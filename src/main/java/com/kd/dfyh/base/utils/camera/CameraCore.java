/*
 * Runs a picture pick in two steps. The caller starts the intent from cameraIntent or albumIntent
 * with the matching request code, then passes the activity result to onResult, which resolves a
 * file path and reports it through the CameraResult. cameraIntent stores the target file for
 * onResult, so the camera route needs both calls on the same instance.
 */
package com.kd.dfyh.base.utils.camera;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Builds the camera and album intents and turns their results into a file path.
 */
public class CameraCore {
    /**
     * onResult reacts only to these two codes, so the intents must be started with them.
     */
    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_ALBUM = 1002;
    /**
     * FileProvider.getUriForFile throws unless a provider is registered under exactly this
     * authority.
     */
    private static final String AUTHORITY = "com.iyuhong.eyuan.provider";

    /**
     * Result of a camera or album pick.
     */
    public interface CameraResult {
        void onSuccess(String filePath);

        void onFail(String msg);
    }

    private final CameraResult result;
    private File cameraFile;

    public CameraCore(CameraResult result) {
        this.result = result;
    }

    Intent cameraIntent(Context context, File file) {
        cameraFile = file;
        // The file's folder is created first so it exists before the camera app writes there.
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, AUTHORITY, file));
        // Lets the camera app open the content URI, which it gets instead of a file path.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    Intent albumIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    /**
     * Ignores other request codes and cancelled picks.
     */
    void onResult(Context context, int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) || resultCode != android.app.Activity.RESULT_OK) {
            return;
        }
        String path = null;
        if (requestCode == REQUEST_CAMERA) {
            // The camera result carries no path. The file handed out by cameraIntent is used, and
            // the existence check below shows whether it was written.
            path = cameraFile == null ? null : cameraFile.getAbsolutePath();
        } else if (data != null && data.getData() != null) {
            path = albumPath(context, data.getData());
        }
        if (path != null && new File(path).exists()) {
            result.onSuccess(path);
        } else {
            result.onFail("获取图片失败");
        }
    }

    /**
     * The picked picture's file, or a copy of it in the cache folder when the provider gives no path.
     */
    private static String albumPath(Context context, Uri uri) {
        // file: URIs already carry the path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        // The MediaStore DATA column is tried first. try-with-resources skips closing a null
        // cursor, and query errors fall through to copying.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // A recorded path is used only if this app can read it.
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
            // fall back to copying the stream
        }
        // The timestamp gives each copy its own name in getCacheDir, which
        // DataCleanManager.clearAllCache empties.
        File copy = new File(context.getCacheDir(), "album_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while (in != null && (n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
