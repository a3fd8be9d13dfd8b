/*
 * Holds the path of the folder where saved pictures go.
 */
package com.cyrirex.hkfight.util;

import android.os.Environment;

import java.io.File;

public class PhotoUtils {
    /**
     * Gallery folder that saved pictures (posters) go to.
     */
    public static final String PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            + File.separator + "hkfight";
}
