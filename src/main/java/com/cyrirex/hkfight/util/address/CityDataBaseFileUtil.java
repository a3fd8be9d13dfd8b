/*
 * Copies the bundled city database from assets into the app's database folder the first time it is
 * asked.
 */
package com.cyrirex.hkfight.util.address;

import android.content.Context;

import com.cyrirex.hkfight.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Installs assets/city.db (table "location": id, pid, title, hot) as the app's database once.
 */
public class CityDataBaseFileUtil {
    public static final String DB_NAME = "city.db";

    public static void savaData(Context context) {
        File file = context.getDatabasePath(DB_NAME);
        // An existing file is taken as complete, which holds because a failed copy deletes its
        // file below.
        if (file.exists()) {
            return;
        }
        // The databases folder may not exist yet on a fresh install.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            LogUtil.e("city db: " + e);
            // Deleting the file lets the next call retry instead of finding a partial copy.
            file.delete();
        }
    }
}
