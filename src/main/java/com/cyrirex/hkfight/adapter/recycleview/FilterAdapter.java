/*
 * Binds each filter group to a row that shows the group's type name and a nested three-column grid
 * of its sub-items, fed through a new FiltSecondAdapter on every bind. Tapping the header row
 * toggles the grid between shown and hidden and swaps the arrow icon to match.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.FilterItem;
import com.kd.dfyh.R;

public class FilterAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {
    public FilterAdapter() {
        // Passing null as data leaves the list empty until the caller supplies items.
        super(R.layout.item_filter, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterItem item) {
        int adapterPosition = helper.getAdapterPosition();
        RecyclerView rvGoods = helper.getView(R.id.rv_goods);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivAll = helper.getView(R.id.iv_all);
        LinearLayout llAll = helper.getView(R.id.ll_all);
        tvName.setText(item.type_name);
        // A new layout manager and adapter are set on each bind, so a recycled row never keeps the
        // previous group's sub-items.
        rvGoods.setLayoutManager(new GridLayoutManager(mContext, 3));
        FiltSecondAdapter adapter = new FiltSecondAdapter();
        rvGoods.setAdapter(adapter);
        // The toggle reads the grid's current visibility at tap time, so the open or closed state
        // lives in the view, not on the item, and convert does not reset it.
        llAll.setOnClickListener(v -> {
            if (rvGoods.getVisibility() == View.GONE) { //显示列表
                rvGoods.setVisibility(View.VISIBLE);
                ivAll.setImageResource(R.mipmap.sxjt2);
            } else {
                rvGoods.setVisibility(View.GONE);
                ivAll.setImageResource(R.mipmap.sxjt1);
            }
        });
        // Data is set after the adapter is attached, so the grid fills during this same bind.
        adapter.setNewData(item.typeList);
    }
}
