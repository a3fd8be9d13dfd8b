/*
 * Shows the points shop as a paged two-column grid of goods, loaded through signed requests that
 * carry the page, page size and a sort code. The FilterView above the grid reports sort choices
 * through the OnFilterListener callbacks. Each callback sets sort and calls onRefresh, which
 * reloads with the new code. The filter's category entry is hidden, and its price label reads as
 * points.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.cyrirex.hkfight.adapter.recycleview.IntegralShopAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.net.IntegralGoodsItem;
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
 * 积分商城
 */
public class IntegralShopFragment extends BaseListFragment<IntegralGoodsItem> implements OnFilterListener {

    @BindView(R.id.filter_view)
    FilterView filter_view;
    /**
     * Sort code sent to the server, starting at 0: 0 for complex, 1 or 2 for sales, 3 or 4 for
     * points.
     */
    private String sort = "0";

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mAdapter = new IntegralShopAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // Adds 8 dp of spacing between the cells of the two-column grid.
        mRecyclerView.addItemDecoration(new GirdSpace(DpUtil.dip2px(mActivity, 8), 2, 0, true));
        mRecyclerView.setAdapter(mAdapter);
        //隐藏分类筛选，价格一栏显示为积分
        filter_view.getCategray().setVisibility(View.GONE);
        filter_view.getTv_price().setText("积分");
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", GlobalParam.getUserId());
        // page and PageSize come from BaseListFragment and are sent as strings.
        treeMap.put("page", "" + page);
        treeMap.put("count", "" + PageSize);
        treeMap.put("sort", sort + "");
        //签名
        String sign = SignUtil.getMd5(treeMap);
        treeMap.put("sign", sign);
        // Success hands result.data to the base setData; failures go to the base onErrorResult and
        // showError.
        new RxHttp<BaseListResult<IntegralGoodsItem>>().send(ApiManager.getService().getIntegralGoodsList(treeMap)
                , new Response<BaseListResult<IntegralGoodsItem>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<IntegralGoodsItem> result) {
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


    @Override
    public void initListener() {
        super.initListener();
        filter_view.setOnFilterListener(this);
    }

    @Override
    public void onComplex() {
        sort = "0";
        onRefresh();
    }

    @Override
    public void onSaleVolume(final boolean sale) {
        // true maps to sort code 2 and false to 1; FilterView decides which direction each stands
        // for.
        if (sale) {
            sort = "2";
        } else {
            sort = "1";
        }
        onRefresh();
    }

    @Override
    public void onPrice(final boolean hight) {
        // true maps to sort code 4 and false to 3.
        if (hight) {
            sort = "4";
        } else {
            sort = "3";
        }
        onRefresh();
    }

    /**
     * Left empty because initView hides the category entry.
     */
    @Override
    public void onCategray(final String keyword) {
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_integral_shop;
    }
}
