/*
 * Binds recommended products on a detail page as a rounded image, a name and the member price with
 * a yuan sign. Tapping a row opens that product's detail page through its choose_product_id.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.weight.RoundSquareImageView;
import com.kd.dfyh.R;

public class GoodRecommentInDetailAdapter extends BaseQuickAdapter<HomeGoods, BaseViewHolder> {

    public GoodRecommentInDetailAdapter() {
        super(R.layout.item_goods_recomment_indetail, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoods item) {
        int adapterPosition = helper.getAdapterPosition();
        RoundSquareImageView ivImage = helper.getView(R.id.iv_image);
        ImageUtil.loadNetRound(mContext, ivImage, item.logo);
        helper.setText(R.id.tv_name, item.product_name);
        // The price comes from getVip_price(), the same getter HomeGoodsAdapter1 uses for its main
        // price, so both lists show the same amount for a product.
        helper.setText(R.id.tv_price, "¥" +  item.getVip_price());
        helper.getView(R.id.ll_root).setOnClickListener(v -> {
            // mContext must be an Activity here, because the launch helper takes one.
            GoodsDetailActivity.launch((Activity) mContext, item.choose_product_id);
        });
    }
}
