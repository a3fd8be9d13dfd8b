/*
 * Shows one points-exchange history row per IntegralExchangeItem: product image, name, points cost
 * with the 积分 suffix, and exchange time. Tapping the row opens ExchangeDetailActivity with the
 * integral order id turned into a String.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.net.IntegralExchangeItem;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.integral.ExchangeDetailActivity;
import com.cyrirex.hkfight.weight.RoundImageView;
import com.kd.dfyh.R;

public class ExchangeRecordAdpter extends BaseQuickAdapter<IntegralExchangeItem, BaseViewHolder> {

    public ExchangeRecordAdpter() {
        super(R.layout.item_exchange_record, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralExchangeItem item) {
        int position = helper.getAdapterPosition();

        RoundImageView roundImageView = helper.getView(R.id.iv_image);

        ImageUtil.loadNetRound(mContext, roundImageView, item.logo);

        helper.setText(R.id.tv_name, item.integral_product_name)
                .setText(R.id.tv_integral, item.getIntegral() + "积分")
                .setText(R.id.tv_time, "兑换时间：" + item.createtime);


        helper.getView(R.id.ll_root).setOnClickListener(v -> {
            // Passes mContext with no Activity cast, so any context works here.
            ExchangeDetailActivity.launch(mContext, item.integral_order_id + "");
        });
    }
}
