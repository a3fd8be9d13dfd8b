/*
 * Lists one category of coupons one page at a time; the category comes from the "type" argument
 * set by newInstance. adapter() and request() are protected hooks: initView builds the list from
 * adapter(), and loadData signs the user id, category, PageSize and page and sends request(map)
 * through sendPage. A subclass can therefore reuse the paging and signing with another adapter or
 * endpoint. Receiving a coupon triggers onRefresh.
 */
package com.cyrirex.hkfight.ui.fragment.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrirex.hkfight.adapter.recycleview.CouponCenterAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.eventbus.ReceiveCouponSuccess;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

import rx.Observable;

/**
 * Coupon-centre tab (coupons_center): type 0 platform coupons, 1 merchant coupons. Reloads after a
 * coupon is received, so the row shows its new status.
 */
public class CouponCenterFragment extends BaseListFragment<CouponsBean> {

    /**
     * Read in initView before adapter() is called, since the default adapter is built from it; 0
     * is used when the argument is missing.
     */
    protected int type;

    public static CouponCenterFragment newInstance(int type) {
        // The type travels in the arguments Bundle, which the framework restores when it recreates
        // the fragment, so initView can always read it back.
        Bundle args = new Bundle();
        args.putInt("type", type);
        CouponCenterFragment fragment = new CouponCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        type = getArguments().getInt("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Called after type is read above; swapping the two lines would give the adapter 0.
        mAdapter = adapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        setEmptyView("暂无优惠券");
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        // The type is sent as "category", for example "1" for merchant coupons.
        map.put("category", type + "");
        map.put("count", PageSize + "");
        map.put("page", page + "");
        map.put("sign", SignUtil.getMd5(map));
        // request() receives the map already signed, so an override must not add keys to it.
        sendPage(request(map));
    }

    /** The rows: the centre's, with their receive buttons. */
    protected BaseQuickAdapter adapter() {
        return new CouponCenterAdapter(type);
    }

    /**
     * The default endpoint is coupons_center; overrides supply another Observable over the same
     * map.
     */
    protected Observable<BaseListResult<CouponsBean>> request(TreeMap<String, String> map) {
        return ApiManager.getService().getCouponCenter(map);
    }

    @Override
    public void onEvent(Object event) {
        // The base handler runs first for every event; only ReceiveCouponSuccess also triggers
        // onRefresh here.
        super.onEvent(event);
        if (event instanceof ReceiveCouponSuccess) {
            onRefresh();
        }
    }
}
