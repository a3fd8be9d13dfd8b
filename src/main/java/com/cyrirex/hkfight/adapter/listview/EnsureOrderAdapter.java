/*
 * Backs a ListView of merchants on the order confirmation screen: each row shows a merchant name
 * above a nested RecyclerView of that merchant's goods. The isMention flag given at construction
 * goes unchanged to every nested goods adapter, so all merchant blocks share one display mode.
 */
package com.cyrirex.hkfight.adapter.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrirex.hkfight.adapter.recycleview.EnsureOrderGoodsAdapter;
import com.cyrirex.hkfight.bean.order.OrderSettleMerchant;
import com.kd.dfyh.R;

import java.util.List;

/**
 * Order confirmation: one block per merchant with its goods (pickup points shown for
 * self-pickup orders).
 */
public class EnsureOrderAdapter extends BaseAdapter {
    private final List<OrderSettleMerchant> data;
    private final Context context;
    private final boolean isMention;

    public EnsureOrderAdapter(List<OrderSettleMerchant> data, Context context, boolean isMention) {
        this.data = data;
        this.context = context;
        this.isMention = isMention;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public OrderSettleMerchant getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled row views are reused, but their nested list is rebuilt below on every call.
        View view = convertView != null ? convertView : View.inflate(context, R.layout.item_ensure_order, null);
        OrderSettleMerchant merchant = getItem(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(merchant.merchant_name);
        RecyclerView rvGoods = view.findViewById(R.id.rv_goods);
        // Every bind installs a new layout manager and goods adapter, so a recycled row never
        // keeps the adapter of the merchant it showed before.
        rvGoods.setLayoutManager(new LinearLayoutManager(context));
        EnsureOrderGoodsAdapter adapter = new EnsureOrderGoodsAdapter(isMention);
        rvGoods.setAdapter(adapter);
        // The merchant's totalList becomes the goods adapter's rows.
        adapter.setNewData(merchant.totalList);
        return view;
    }
}
