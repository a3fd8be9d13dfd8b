/*
 * Search result that adds two lists to the base list result: keyword entries in data1 and goods
 * categories in data2.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.base.BaseListResult;

import java.util.List;

public class SearchList extends BaseListResult<SearchHotItem> {
    public List<SearchHotItem> data1;
    public List<HomeGoodsCategory> data2;
}
