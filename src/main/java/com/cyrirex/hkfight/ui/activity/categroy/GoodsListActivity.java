package com.cyrirex.hkfight.ui.activity.categroy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter1;
import com.cyrirex.hkfight.base.BaseListActivity;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.OnFilterListener;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.FilterView;
import com.cyrirex.hkfight.weight.GirdSpace;
import com.kd.dfyh.R;

import java.util.TreeMap;

/**
 * Goods of one category (goods_list_category by parent_id/type_id), paged and sorted through the
 * FilterView (sort 0 complex, 1/2 sales, 3/4 price).
 */
public class GoodsListActivity extends BaseListActivity implements OnFilterListener {

    private RecyclerView recyclerView;
    private FilterView filterView;
    private int parent_id;
    private int type_id;
    private String sort = "0";
    private String type_child_ids = "";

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
        parent_id = getIntent().getIntExtra("parent_id", 0);
        type_id = getIntent().getIntExtra("type_id", 0);
        filterView = findViewById(R.id.filter_view);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new GirdSpace(DpUtil.dip2px(mContext, 10), true));
        mAdapter = new HomeGoodsAdapter1();
        mAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            loadData();
        }, recyclerView);
        filterView.setOnFilterListener(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("parent_id", parent_id + "");
        map.put("type_id", type_id + "");
        map.put("count", PageSize + "");
        map.put("page", page + "");
        map.put("sort", sort);
        map.put("type_child_ids", type_child_ids);
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<HomeGoods>>().send(ApiManager.getService().getGoodsList(map),
                new Response<BaseListResult<HomeGoods>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<HomeGoods> result) {
                        showContent();
                        setData(result.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorResult(e);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }

    private void reload() {
        page = 0;
        loadData();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onComplex() {
        sort = "0";
        reload();
    }

    @Override
    public void onSaleVolume(boolean isDown) {
        sort = isDown ? "2" : "1";
        reload();
    }

    @Override
    public void onPrice(boolean isDown) {
        sort = isDown ? "4" : "3";
        reload();
    }

    @Override
    public void onCategray(String ids) {
        type_child_ids = ids;
        reload();
    }
}
