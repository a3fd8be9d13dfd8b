/*
 * Shows each recommended merchant as a single tag_pic image. Tapping it opens
 * MerchantDetailForNewActivity for that merchant_id, and the launch casts mContext to Activity.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.MerchanBean;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.home.MerchantDetailForNewActivity;
import com.cyrirex.hkfight.weight.RoundImageView;
import com.kd.dfyh.R;

public class CategoryRecommendShopAdapter extends BaseQuickAdapter<MerchanBean, BaseViewHolder> {

    public CategoryRecommendShopAdapter() {
        super(R.layout.item_category_recommend_shop, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchanBean item) {
        int position = helper.getAdapterPosition();
        helper.getView(R.id.image).setOnClickListener(v -> {
            MerchantDetailForNewActivity.launch((Activity) mContext, item.merchant_id);
        });
        // The same R.id.image view receives both the click listener and the picture, so the
        // picture itself is the tap target.
        RoundImageView iv_money = helper.getView(R.id.image);
        ImageUtil.loadNet(mContext, iv_money, item.tag_pic);

    }
}
