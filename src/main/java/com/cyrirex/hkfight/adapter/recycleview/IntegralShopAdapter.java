/*
 * Binds points-shop goods into the shared home goods card. The two price slots are reused for the
 * points cost and the exchanged count, and the card parts that do not apply are hidden.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.net.IntegralGoodsItem;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.integral.IntegralGoodsDetailActivity;
import com.kd.dfyh.R;

/**
 * Points-shop goods card (the goods card layout without tags, favourite and cart); a tap opens
 * the goods.
 */
public class IntegralShopAdapter extends BaseQuickAdapter<IntegralGoodsItem, BaseViewHolder> {

    public IntegralShopAdapter() {
        super(R.layout.item_home_goods, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralGoodsItem item) {
        ImageUtil.loadProduct(mContext, helper.getView(R.id.iv_image), item.logo);
        helper.setText(R.id.tv_name, item.product_name);
        // The price slot shows getIntegral() followed by a points suffix; for example, 500 is
        // shown as 500 with the suffix attached.
        helper.setText(R.id.tv_price, item.getIntegral() + "积分");
        // The former-price slot is reused for the sales count, shown after a fixed prefix.
        helper.setText(R.id.tv_former_price, "已兑" + item.sales);
        helper.getView(R.id.kingoit_flow_layout).setVisibility(View.GONE);
        helper.getView(R.id.iv_collect).setVisibility(View.GONE);
        helper.getView(R.id.iv_add_cart).setVisibility(View.GONE);
        // mContext must be an Activity, because the cast is needed to launch the detail screen
        // with the item's integral_product_id.
        helper.getView(R.id.ll_root).setOnClickListener(v ->
                IntegralGoodsDetailActivity.launch((Activity) mContext, item.integral_product_id));
    }
}
