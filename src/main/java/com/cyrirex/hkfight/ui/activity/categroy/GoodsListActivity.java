/*
 * Opens a category's goods grid. launch packs the title and both ids into the intent, and initView
 * reads them back, gives type_id to the filter view and sets up the inherited grid. loadData adds
 * both ids to the map from pageMap and hands it to loadSorted. The activity registers itself as
 * the filter's listener, so filter changes come back through the parent class.
 */
package com.cyrirex.hkfight.ui.activity.categroy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.weight.FilterView;
import com.kd.dfyh.R;

import java.util.TreeMap;

/**
 * Goods of one category (goods_list_category by parent_id/type_id), paged and sorted through the
 * FilterView.
 */
public class GoodsListActivity extends GoodsGridActivity {

    private FilterView filterView;
    private int parent_id;
    private int type_id;

    public static void launch(Context context, String title, int parent_id, int type_id) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("parent_id", parent_id);
        intent.putExtra("type_id", type_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle(getIntent().getStringExtra("title"));
        // Missing extras fall back to 0, and that 0 is then sent in the request as "0".
        parent_id = getIntent().getIntExtra("parent_id", 0);
        type_id = getIntent().getIntExtra("type_id", 0);
        filterView = findViewById(R.id.filter_view);
        filterView.setFilterType(type_id);
        initGrid();
    }

    @Override
    public void initListener() {
        super.initListener();
        filterView.setOnFilterListener(this);
    }

    @Override
    public void loadData() {
        // The parent's loadData runs first; the two ids are then added to whatever fields pageMap
        // already holds.
        super.loadData();
        TreeMap<String, String> map = pageMap();
        map.put("parent_id", parent_id + "");
        map.put("type_id", type_id + "");
        loadSorted(map);
    }
}
