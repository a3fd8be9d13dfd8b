/*
 * Builds the region tree for the city picker by walking the city table from the provinces down.
 */
package com.cyrirex.hkfight.util;

import android.content.Context;

import com.cyrirex.hkfight.util.address.CityBean;
import com.cyrirex.hkfight.util.address.CityDao;
import com.cyrirex.hkfight.util.address.CityItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Province/city/district tree for the city picker, read from the city database
 * (CityDataBaseFileUtil installs it) through CityDao; empty while it is not installed.
 */
public class GetJsonDataUtil {

    public static List<CityItem> getData(Context context) {
        return children(new CityDao(context), null);
    }

    /**
     * Recurses once per row. With no parent it starts from the provinces; otherwise it loads the
     * rows whose parent is parent.id. It stops at a level that returns no rows, so the depth
     * follows the data.
     */
    private static List<CityItem> children(CityDao dao, CityBean parent) {
        List<CityItem> list = new ArrayList<>();
        for (CityBean bean : parent == null ? dao.getProvince() : dao.getCity(parent.id)) {
            CityItem item = new CityItem();
            item.REGION_ID = bean.id;
            item.PARENT_ID = bean.pid;
            item.AREA_NAME = bean.name;
            // The table holds a single name per row, so both name fields get the same value.
            item.SHORT_NAME = bean.name;
            item.RegionList = children(dao, bean);
            list.add(item);
        }
        return list;
    }
}
