// Stand-in for bither's libjpeg NativeUtil (native code, not served by any registry): plain-Java JPEG re-compression.
package net.bither.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {
    private static final int QUALITY = 80;

    /** Decodes the image at srcPath and writes it as a JPEG to outPath. */
    public static void compressBitmap(String srcPath, String outPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            Log.e("NativeUtil", "cannot decode " + srcPath);
            return;
        }
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            Log.e("NativeUtil", "cannot write " + outPath, e);
        }
    }
}
