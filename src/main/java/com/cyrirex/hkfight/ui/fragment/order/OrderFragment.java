/*
 * A paged list of the user's orders for one category. newInstance stores the category in the
 * arguments bundle, and initView reads it back and sets up the adapter and empty view. Each
 * loadData call sends a signed request for the current page and category, and the callback passes
 * the returned rows to setData. onEvent reloads the list when an order event arrives.
 */
package com.cyrirex.hkfight.ui.fragment.order;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyrirex.hkfight.adapter.recycleview.OrderAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.OrderBean;
import com.cyrirex.hkfight.bean.eventbus.OrderCancel;
import com.cyrirex.hkfight.bean.eventbus.OrderComment;
import com.cyrirex.hkfight.bean.eventbus.OrderConfirm;
import com.cyrirex.hkfight.bean.eventbus.OrderDelete;
import com.cyrirex.hkfight.bean.eventbus.OrderPay;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;
import com.kd.dfyh.base.MessageEvent;

import java.util.TreeMap;

public class OrderFragment extends BaseListFragment<OrderBean> {

    /**
     * Category codes a caller can pass to newInstance; the chosen code is sent unchanged as the
     * category parameter, so UNPAY sends "1".
     */
    public static final int ALL = 0;

    public static final int UNPAY = 1;

    public static final int UNSEND = 2;

    public static final int UNRECEIVE = 3;

    public static final int FINISH = 4;

    public static final int EVALUATION = 5;

    /**
     * Set in initView from the arguments; loadData reads it, so a request made before initView
     * would send category 0.
     */
    private int type;

    /**
     * The category goes into the arguments bundle rather than a field, because Android restores
     * arguments when it re-creates the fragment.
     */
    public static OrderFragment newInstance(int type) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Requires the fragment to have come from newInstance; a fragment built without arguments
        // has no bundle to read here.
        type = getArguments().getInt("type");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new OrderAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);

        setEmptyView(R.mipmap.ddkkk, "您还没有相关订单哦~", null, null);
    }

    @Override
    public void loadData() {
        super.loadData();

        // A TreeMap keeps the keys in sorted order (category, count, page, user_id), so the
        // signature is always computed over the same key order.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("page", page + "");
        params.put("count", PageSize + "");
        params.put("category", type + "");
        // The signature is computed before "sign" is added, so it covers only the four request
        // fields.
        params.put("sign", SignUtil.getMd5(params));
        // Successful pages go to setData after showContent; both error callbacks are routed to the
        // base class handlers.
        new RxHttp<BaseListResult<OrderBean>>().send(ApiManager.getService().getOrderList(params),
                new Response<BaseListResult<OrderBean>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<OrderBean> result) {
                        showContent();
                        setData(result.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorResult(e);
                    }

                    @Override
                    public void onErrorShow(String throwable) {
                        showError(throwable);
                    }
                });
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);

        // Any order status change posted on the event bus (and WeChat Pay's answer, event 20)
        // reloads this list from page one, whatever category it shows.
        if (event instanceof OrderCancel || event instanceof OrderDelete || event instanceof OrderPay
                || event instanceof OrderConfirm || event instanceof OrderComment
                || (event instanceof MessageEvent && ((MessageEvent) event).tag == 20)) {
            onRefresh();
        }
    }
}
