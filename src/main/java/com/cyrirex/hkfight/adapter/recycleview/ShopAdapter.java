/*
 * Binds each merchant into a shop card and opens that merchant's detail screen, by merchant_id,
 * when the card is tapped.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.MerchanBean;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.home.MerchantDetailForNewActivity;
import com.kd.dfyh.R;

/**
 * Merchant card: picture, logo, name, district and description; a tap opens the shop.
 */
public class ShopAdapter extends BaseQuickAdapter<MerchanBean, BaseViewHolder> {

    public ShopAdapter() {
        super(R.layout.item_shop, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchanBean item) {
        // The cover picture is loaded with rounded corners, and the logo goes through the avatar
        // loader.
        ImageUtil.loadNetRound(mContext, helper.getView(R.id.iv_image), item.pic);
        ImageUtil.loadAvatar(mContext, helper.getView(R.id.iv_logo), item.logo);
        helper.setText(R.id.tv_name, item.merchant_name);
        helper.setText(R.id.tv_tag, item.getTagName());
        helper.setText(R.id.tv_content, item.desc);
        // The listener is replaced on every bind, so a recycled card opens the merchant it now
        // shows. mContext must be an Activity for the cast.
        helper.getView(R.id.ll_root).setOnClickListener(v ->
                MerchantDetailForNewActivity.launch((Activity) mContext, item.merchant_id));
    }
}
