/*
 * Reads the device's external image store through the content resolver and turns its rows into
 * picture beans and directory beans. loadPictureByDirectoryName lists image paths with their
 * bucket names, newest taken first, and can be limited to one bucket. loadAllDirectory gives one
 * entry per bucket, with an image path from that bucket. Both methods build a fresh list on each
 * call and share no state.
 */
package com.garlaren.taxiu.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.garlaren.taxiu.bean.LocalDirectoryBean;
import com.garlaren.taxiu.bean.LocalPictureBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择
 */

public class PhotoSelectModel extends BaseModel {
    public List<LocalPictureBean> loadPictureByDirectoryName(Context context, String displayName){
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Images.Media.DATA,MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        // A null or empty name skips the WHERE clause, so images from every bucket are returned;
        // otherwise the name is bound to the "?" placeholder rather than pasted into the SQL.
        if (!TextUtils.isEmpty(displayName)) {
            String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME+"=?";
            String[] selectionArgs = new String[]{displayName};
            cursor = context.getContentResolver().query(contentUri,projection,selection,selectionArgs, MediaStore.Images.Media.DATE_TAKEN+" DESC");
        } else{
            cursor = context.getContentResolver().query(contentUri, projection,null,null, MediaStore.Images.Media.DATE_TAKEN+" DESC");
        }
        List<LocalPictureBean> pictures = new ArrayList<>();
        // The cursor starts before the first row, so this loop reads each row once; a query with
        // no matches gives an empty list.
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            String directoryName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
            pictures.add(new LocalPictureBean(path, directoryName));
        }
        return pictures;
    }

    public List<LocalDirectoryBean> loadAllDirectory(Context context){
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Images.Media.DATA,MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Closes the provider's WHERE clause early to append a GROUP BY, one row per bucket
        String selection = "0=0) GROUP BY (" + MediaStore.Images.Media.BUCKET_DISPLAY_NAME;
        // No sort order is passed, so the directories come back in whatever order the provider
        // returns the grouped rows.
        Cursor cursor = context.getContentResolver().query(contentUri, projection,selection,null,null);
        List<LocalDirectoryBean> directories = new ArrayList<>();
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            String directoryName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
            // The bucket display name fills both of the first two constructor arguments, and the
            // row's image path fills the third.
            directories.add(new LocalDirectoryBean(directoryName,directoryName, path));
        }
        return directories;
    }
}
