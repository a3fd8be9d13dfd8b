/*
 * Shows brands as tiles, reusing the item_category_goods layout of CategoryGoodsAdapter and
 * filling the title and image from the BrandEntity name and logo. Tapping a tile opens
 * BrandDetailActivity with the brand's name and id.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.BrandEntity;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.categroy.BrandDetailActivity;
import com.kd.dfyh.R;

public class CategoryRecommentAdapter extends BaseQuickAdapter<BrandEntity, BaseViewHolder> {

    public CategoryRecommentAdapter() {
        super(R.layout.item_category_goods, null);

    }

    @Override
    protected void convert(BaseViewHolder helper, BrandEntity item) {
        int position = helper.getAdapterPosition();
        ImageView imageView = helper.getView(R.id.iv_image);
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getName());
        ImageUtil.loadNet(mContext, imageView, item.getLogo());
        helper.getView(R.id.ll_root).setOnClickListener(v -> {
            // The cast requires the RecyclerView's context to be an Activity.
            BrandDetailActivity.launch((Activity) mContext, item.getName(), item.getId());
        });

    }
}
