package com.cyrirex.hkfight.ui.fragment.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyrirex.hkfight.adapter.recycleview.Coupondapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.eventbus.ReceiveCouponSuccess;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

/**
 * My coupons of one kind (coupons_list category): 0 unused, 1 used, 2 expired.
 */
public class MineCouponFragment extends BaseListFragment<CouponsBean> {
    private int type;

    public static MineCouponFragment newInstance(int type) {
        MineCouponFragment fragment = new MineCouponFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new Coupondapter(type);
        mAdapter.bindToRecyclerView(mRecyclerView);
        setEmptyView("暂无优惠券");
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("category", type + "");
        map.put("page", page + "");
        map.put("count", PageSize + "");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<CouponsBean>>().send(ApiManager.getService().getCouponList(map),
                new Response<BaseListResult<CouponsBean>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<CouponsBean> result) {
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
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ReceiveCouponSuccess) {
            onRefresh();
        }
    }
}
