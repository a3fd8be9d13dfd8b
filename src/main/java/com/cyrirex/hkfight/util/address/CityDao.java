/*
 * Reads province and city rows from the "location" table of a SQLite database that CityOpenHelper
 * opens in the constructor. Rows with pid 0 are provinces; getCity returns the children of a given
 * parent id, so a province's id can be passed to getCity. Both queries copy the title, pid and id
 * columns into CityBean objects, and both return an empty list when no database was opened.
 */
package com.cyrirex.hkfight.util.address;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class CityDao {

    public static final String TABLE_NAME = "location";

    private SQLiteDatabase db;

    public CityDao(Context context) {
        CityOpenHelper helper = new CityOpenHelper();
        db = helper.openSQLite();
    }

    /**
     * 获取全国的省
     */
    public List<CityBean> getProvince() {
        if (db == null) return new ArrayList<>();
        //查询pid是0的数据就是省
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where pid = 0 order by hot desc,title desc", new String[0]);
        List<CityBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            CityBean city = new CityBean();
            city.name = cursor.getString(cursor.getColumnIndex("title"));
            city.pid = cursor.getString(cursor.getColumnIndex("pid"));
            city.id = cursor.getString(cursor.getColumnIndex("id"));
            list.add(city);
        }
        cursor.close();
        return list;
    }

    public List<CityBean> getCity(String pid) {
        if (db == null) return new ArrayList<>();
        // The pid is bound as a query parameter, and with no ORDER BY the rows come back in the
        // database's own order.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where pid =?", new String[]{pid});
        List<CityBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            CityBean city = new CityBean();
            city.name = cursor.getString(cursor.getColumnIndex("title"));
            city.pid = cursor.getString(cursor.getColumnIndex("pid"));
            city.id = cursor.getString(cursor.getColumnIndex("id"));
            list.add(city);
        }
        // The cursor is closed only after every row has been copied into a CityBean, so the
        // returned list does not depend on it.
        cursor.close();
        return list;
    }
}
