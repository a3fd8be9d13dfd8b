/*
 * Shows one merchant's goods as a two-column grid, fetched page by page. newInstance stores
 * merchant_id and type_id in the arguments, and initView reads them back and sets up the grid.
 * Each loadData builds the common query (user, merchant, page size, page) and hands it to request,
 * which adds type_id, signs and sends the page. Subclasses override request to change the endpoint
 * and add their own parameters while keeping the shared fields.
 */
package com.cyrirex.hkfight.ui.fragment.home;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter1;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.GirdSpace;

import java.util.TreeMap;

/**
 * One merchant category's goods (merchant_goods_list), paged; ShophomeFragment shows another request's.
 */
public class MerchantGoodsFragment extends BaseListFragment<HomeGoods> {

    private int merchant_id;
    private int type_id;

    public static MerchantGoodsFragment newInstance(int merchant_id, int type_id) {
        Bundle args = new Bundle();
        args.putInt("merchant_id", merchant_id);
        args.putInt("type_id", type_id);
        MerchantGoodsFragment fragment = new MerchantGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Read here, so a subclass whose arguments lack type_id gets 0 from getInt.
        merchant_id = getArguments().getInt("merchant_id");
        type_id = getArguments().getInt("type_id");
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
        // Signing is left to request because subclasses add parameters after these, and the sign
        // must cover all of them.
        request(map);
    }

    /**
     * Asks for the page whose common fields are in map.
     */
    protected void request(TreeMap<String, String> map) {
        map.put("type_id", type_id + "");
        // Must come after type_id is put; any parameter put later would not be covered by the
        // sign.
        map.put("sign", SignUtil.getMd5(map));
        sendPage(ApiManager.getService().getMerchantGoodsList(map));
    }
}
