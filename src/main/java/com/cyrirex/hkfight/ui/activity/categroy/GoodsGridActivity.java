/*
 * Subclasses call initGrid to build the grid and adapter, write loadData using pageMap and then
 * loadSorted or send, and inherit paging and sort handling. Each sort-bar callback changes sort or
 * type_child_ids and calls reload, which restarts at page 0 so the next request carries the new
 * filter. Results go through send into BaseListActivity's setData.
 */
package com.cyrirex.hkfight.ui.activity.categroy;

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
import com.cyrirex.hkfight.weight.GirdSpace;
import com.kd.dfyh.R;

import rx.Observable;

import java.util.TreeMap;

/**
 * Paged two-column goods grid ("recyclerView"); a FilterView sort bar, where the screen has one,
 * reloads it sorted (sort 0 complex, 1/2 sales, 3/4 price) or limited to child categories.
 */
public abstract class GoodsGridActivity extends BaseListActivity implements OnFilterListener {

    protected RecyclerView recyclerView;
    /**
     * Sent as-is; "0" is the complex order until the sort bar changes it.
     */
    protected String sort = "0";
    /**
     * Empty means no child-category limit; onCategray replaces it with the ids string as given.
     */
    protected String type_child_ids = "";

    /**
     * Must run before initListener, which uses both recyclerView and mAdapter.
     */
    protected void initGrid() {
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
            // page advances before the request, so the next loadData fetches the following page.
            page++;
            loadData();
        }, recyclerView);
    }

    /**
     * The fields every page request has; the screen adds its own and signs it.
     */
    protected TreeMap<String, String> pageMap() {
        // A fresh map each call, so one request's fields never leak into the next.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("count", PageSize + "");
        map.put("page", page + "");
        return map;
    }

    /**
     * goods_list_category with the sort bar's choice.
     */
    protected void loadSorted(TreeMap<String, String> map) {
        map.put("sort", sort);
        map.put("type_child_ids", type_child_ids);
        // sign is added last so it covers every other field, including those the subclass put in.
        map.put("sign", SignUtil.getMd5(map));
        send(ApiManager.getService().getGoodsList(map));
    }

    protected void send(Observable<BaseListResult<HomeGoods>> call) {
        new RxHttp<BaseListResult<HomeGoods>>().send(call,
                new Response<BaseListResult<HomeGoods>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<HomeGoods> result) {
                        showContent();
                        setData(result.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to onErrorResult, and the error message to showError.
                        onErrorResult(e);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }

    protected void reload() {
        // Back to page 0 so setData starts a fresh list, then the grid scrolls to its top.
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
        // Descending sales is "2", ascending "1"; price follows the same pattern with "4" and "3".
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
