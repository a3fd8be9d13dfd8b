package com.cyrirex.hkfight.ui.fragment.home;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter1;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.MerchanDetail;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.GirdSpace;

import java.util.TreeMap;

/**
 * Merchant "首页" tab: the merchant's goods grid, paged through merchant_info.
 */
public class ShophomeFragment extends BaseListFragment<HomeGoods> {

    private int merchant_id;

    public static ShophomeFragment newInstance(int merchant_id) {
        Bundle args = new Bundle();
        args.putInt("merchant_id", merchant_id);
        ShophomeFragment fragment = new ShophomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        merchant_id = getArguments().getInt("merchant_id");
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerView.addItemDecoration(new GirdSpace(DpUtil.dip2px(mActivity, 10), true));
        mAdapter = new HomeGoodsAdapter1();
        mAdapter.bindToRecyclerView(mRecyclerView);
        setEmptyView("暂无商品");
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("merchant_id", merchant_id + "");
        map.put("count", PageSize + "");
        map.put("page", page + "");
        map.put("sort", "0");
        map.put("type_child_ids", "");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<MerchanDetail>>().send(ApiManager.getService().getMerchantInfo(map),
                new Response<BaseResult<MerchanDetail>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<MerchanDetail> result) {
                        showContent();
                        setData(result.data.chooseProductViewList);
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
}
