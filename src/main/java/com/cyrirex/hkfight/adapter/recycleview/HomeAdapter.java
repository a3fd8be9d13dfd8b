/*
 * Binds each home-page category section: a title, a banner image, a two-column product grid shown
 * through a new HomeGoodsAdapter1, and a "more" link. The link opens the full goods list for the
 * category, passing its name, parent_id and type_id.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.HomeGoodsCategory;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsListActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.weight.GirdSpace;
import com.kd.dfyh.R;

public class HomeAdapter extends BaseQuickAdapter<HomeGoodsCategory, BaseViewHolder> {
    public HomeAdapter() {
        super(R.layout.item_home, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsCategory item) {
        int adapterPosition = helper.getAdapterPosition();
        RecyclerView rvGoods = helper.getView(R.id.rv_goods);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivImage = helper.getView(R.id.iv_image);
        tvName.setText(item.type_name);
        ImageUtil.loadNet(mContext, ivImage, item.small_logo);
        rvGoods.setLayoutManager(new GridLayoutManager(mContext, 2));
        HomeGoodsAdapter1 adapter = new HomeGoodsAdapter1();
        rvGoods.setAdapter(adapter);
        // Item decorations stack on a RecyclerView. When a recycled row is bound again, the
        // spacing decoration added last time sits at index 0 and is removed first; without this,
        // each rebind would add another gap.
        if (rvGoods.getItemDecorationCount() > 0 && rvGoods.getItemDecorationAt(0)!=null){
            rvGoods.removeItemDecorationAt(0);
        }
        // GirdSpace receives the 8dp gap already converted to pixels for this screen's density.
        rvGoods.addItemDecoration(new GirdSpace(DpUtil.dip2px(mContext,8f)));
        adapter.setNewData(item.chooseProductViewList);
        helper.getView(R.id.tv_more).setOnClickListener(v -> {
            // This opens the same list screen that HomeCategoryAdapter opens for category 0, keyed
            // by the same three fields.
            GoodsListActivity.launch(mContext,item.type_name,item.parent_id,item.type_id);
        });
    }
}
