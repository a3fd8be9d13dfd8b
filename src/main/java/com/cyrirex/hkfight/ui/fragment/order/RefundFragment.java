/*
 * A paged list of the user's refunds. It follows the same request pattern as the order list, but
 * has no category, shows a text-only empty view, and reloads only after an order cancellation.
 */
package com.cyrirex.hkfight.ui.fragment.order;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyrirex.hkfight.adapter.recycleview.RefundAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.OrderBean;
import com.cyrirex.hkfight.bean.eventbus.OrderCancel;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

public class RefundFragment extends BaseListFragment<OrderBean> {

    /**
     * Takes no arguments, because the refund list has no category.
     */
    public static RefundFragment newInstance() {
        return new RefundFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new RefundAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);

        setEmptyView("暂无退款");
    }

    @Override
    public void loadData() {
        super.loadData();

        // The sorted keys (count, page, user_id) give a fixed order for the signature, and "sign"
        // is added after it is computed.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("page", page + "");
        params.put("count", PageSize + "");
        params.put("sign", SignUtil.getMd5(params));

        // The success callback shows content and passes the page rows to setData; errors go to the
        // base class handlers.
        new RxHttp<BaseListResult<OrderBean>>().send(ApiManager.getService().getRefundList(params),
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

        // Only OrderCancel triggers a reload here; pay, confirm, delete and comment events leave
        // this list unchanged.
        if (event instanceof OrderCancel) {
            onRefresh();
        }
    }
}
