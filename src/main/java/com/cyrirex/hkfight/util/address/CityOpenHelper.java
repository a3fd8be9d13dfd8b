/*
 * Opens the installed city database for reading, giving null instead of failing.
 */
package com.cyrirex.hkfight.util.address;

import android.database.sqlite.SQLiteDatabase;

import com.kd.dfyh.DfyhApplication;

import java.io.File;

/**
 * Opens the city database that CityDataBaseFileUtil installs.
 */
public class CityOpenHelper {

    /**
     * null while the file is not installed or cannot be opened.
     */
    public SQLiteDatabase openSQLite() {
        // Uses the application context held by DfyhApplication, so callers pass no Context.
        File file = DfyhApplication.mContext.getDatabasePath(CityDataBaseFileUtil.DB_NAME);
        if (!file.exists()) {
            return null;
        }
        try {
            // Opened read-only, so queries cannot change the installed copy.
            return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            return null;
        }
    }
}
