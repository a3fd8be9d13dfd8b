/*
 * Shows a two-column grid of hot-selling goods filled from DataUtil.getData(8). initView sets the
 * title, grid manager, adapter, spacing decoration and first data. loadData installs a load-more
 * listener that appends to the same list after a one-second delay, then turns load-more off.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.util.DataUtil;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.weight.GirdSpace;
import com.cyrirex.hkfight.weight.StickyNestedScrollLayout;
import com.kd.dfyh.R;

import java.util.List;

public class GoodsRankActivity  extends BaseActivity {
    public static void launch(Activity activity){
        Intent intent = new Intent(activity,GoodsRankActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rootView)
    StickyNestedScrollLayout rootView;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * The list is given to the adapter in initView, and the load-more callback appends to this
     * same list before calling notifyDataSetChanged.
     */
    List<String> data = DataUtil.getData(8);
    HomeGoodsAdapter goodsAdapter;

    @Override
    public void initView(Bundle saveInstanceState) {
        setBackTitle("商品热卖专区");

        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        goodsAdapter = new HomeGoodsAdapter();
        recyclerView.setAdapter(goodsAdapter);

        // The spacing is 10dp converted to pixels. The 2 is the same as the grid's span count.
        GirdSpace girdSpace = new GirdSpace(DpUtil.dip2px(mContext,10),2,0,true);
        recyclerView.addItemDecoration(girdSpace);
        goodsAdapter.setNewData(data);
    }

    @Override
    public void loadData() {
        goodsAdapter.setOnLoadMoreListener(() -> {
            // Waits 1000 ms before adding 4 more items, then marks loading as complete so another
            // load can start.
            new Handler().postDelayed(() -> {
                data.addAll(DataUtil.getData(4));
                goodsAdapter.notifyDataSetChanged();
                goodsAdapter.loadMoreComplete();
            },1000);
        });
        // Load-more is turned off right after the listener is set, so the listener runs only if
        // load-more is turned on again.
        goodsAdapter.setEnableLoadMore(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_rank;
    }

}
