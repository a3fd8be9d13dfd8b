/*
 * Response wrapper that pairs a status string with the top-level region items.
 */
package com.cyrirex.hkfight.util.address;

import java.util.List;

/*
    返回的省市区数据
 */
public class CityResult {


    /**
     * response : ok
     */

    public String response;
    public List<CityItem> data;
}
