/*
 * Binds hot-selling sections, each a title over a two-column product grid shown through a new
 * HomeGoodsAdapter1 on every bind. Unlike HomeAdapter, it shows no banner image and no "more"
 * link.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.HomeGoodsCategory;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.weight.GirdSpace;
import com.kd.dfyh.R;

public class HotSellAdapter extends BaseQuickAdapter<HomeGoodsCategory, BaseViewHolder> {
    public HotSellAdapter() {
        super(R.layout.item_hotsell, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsCategory item) {
        int adapterPosition = helper.getAdapterPosition();
        RecyclerView rvGoods = helper.getView(R.id.rv_goods);
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.type_name);
        rvGoods.setLayoutManager(new GridLayoutManager(mContext, 2));
        HomeGoodsAdapter1 adapter = new HomeGoodsAdapter1();
        rvGoods.setAdapter(adapter);
        // Removing the decoration at index 0 before adding a new one stops spacing from stacking
        // when a row is recycled; otherwise gaps would grow with each rebind.
        if (rvGoods.getItemDecorationCount() > 0 && rvGoods.getItemDecorationAt(0) != null) {
            rvGoods.removeItemDecorationAt(0);
        }
        // The 8dp gap is converted to pixels for this screen's density before it reaches
        // GirdSpace.
        rvGoods.addItemDecoration(new GirdSpace(DpUtil.dip2px(mContext, 8f)));
        adapter.setNewData(item.chooseProductViewList);
    }
}
