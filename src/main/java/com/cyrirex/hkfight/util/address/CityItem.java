/*
 * Node of a region tree: each item carries its names, ids and sort key, and RegionList holds its
 * child regions.
 */
package com.cyrirex.hkfight.util.address;

import java.util.List;

public class CityItem {

    /**
     * SHORT_NAME : 梧州
     * PARENT_ID : 50312969
     * AREA_NAME : 梧州市
     * REGION_ID : 50314172
     * SORT : 0
     */

   public String SHORT_NAME;
    public String PARENT_ID;
    public String AREA_NAME;
    public String REGION_ID;
    public int SORT;
    public List<CityItem> RegionList;

}
