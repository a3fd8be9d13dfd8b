/*
 * Shows subcategory tiles with the item's type_name and type_logo. Tapping a tile opens
 * GoodsListActivity with the tile's type_name, parent_id and type_id.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.CategoryGoodsItem;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsListActivity;
import com.kd.dfyh.R;

public class CategoryGoodsAdapter extends BaseQuickAdapter<CategoryGoodsItem, BaseViewHolder> {

    public CategoryGoodsAdapter() {
        super(R.layout.item_category_goods, null);

    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryGoodsItem item) {
        int position = helper.getAdapterPosition();
        ImageView imageView = helper.getView(R.id.iv_image);
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.type_name);
        ImageUtil.loadNet(mContext,imageView,item.type_logo);
        helper.getView(R.id.ll_root).setOnClickListener(v -> {
            // mContext is passed as is, with no Activity cast, unlike the detail screens opened by
            // the other adapters here.
            GoodsListActivity.launch(mContext,item.type_name,item.parent_id,item.type_id);
        });

    }
}
