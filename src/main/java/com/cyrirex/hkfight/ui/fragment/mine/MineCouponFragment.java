/*
 * Reuses CouponCenterFragment's list for the user's own coupons, changing only the adapter and the
 * endpoint. newInstance stores the kind in the "type" argument. adapter builds a Coupondapter for
 * the inherited type, and request sends the map it receives to the coupon list endpoint.
 */
package com.cyrirex.hkfight.ui.fragment.mine;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrirex.hkfight.adapter.recycleview.Coupondapter;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.ui.fragment.home.CouponCenterFragment;

import java.util.TreeMap;

import rx.Observable;

/**
 * My coupons of one kind (coupons_list category): 0 unused, 1 used, 2 expired; paged and reloaded
 * like the coupon centre's tabs.
 */
public class MineCouponFragment extends CouponCenterFragment {

    public static MineCouponFragment newInstance(int type) {
        MineCouponFragment fragment = new MineCouponFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter adapter() {
        return new Coupondapter(type);
    }

    @Override
    protected Observable<BaseListResult<CouponsBean>> request(TreeMap<String, String> map) {
        // Only returns the observable; the map is used exactly as received.
        return ApiManager.getService().getCouponList(map);
    }
}
