/*
 * Lists the user's point-exchange records one page at a time. initView sets up a vertical list
 * with ExchangeRecordAdpter and an empty-state message. loadData signs the user id, the base
 * class's page and PageSize, and passes the request to sendPage.
 */
package com.cyrirex.hkfight.ui.fragment.Integral;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyrirex.hkfight.adapter.recycleview.ExchangeRecordAdpter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.bean.net.IntegralExchangeItem;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

/**
 * 兑换记录: paged integral_order_list.
 */
public class ExchangeRecordFragment extends BaseListFragment<IntegralExchangeItem> {

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ExchangeRecordAdpter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        setEmptyView("暂无兑换记录");
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("page", page + "");
        map.put("count", PageSize + "");
        // Put last, so the sign covers user_id, page and count; for page 1 the map holds page "1".
        map.put("sign", SignUtil.getMd5(map));
        sendPage(ApiManager.getService().getIntegralOrderList(map));
    }
}
