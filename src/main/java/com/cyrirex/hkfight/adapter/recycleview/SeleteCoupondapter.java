/*
 * Binds each coupon into the coupon card, hiding its use button and showing a tick image instead,
 * chosen by the coupon's isCheck flag.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.kd.dfyh.R;

/**
 * Coupons usable for an order; the chosen one (isCheck) is ticked.
 */
public class SeleteCoupondapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {

    public SeleteCoupondapter() {
        super(R.layout.item_coupon, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean item) {
        helper.setText(R.id.tv_money, item.getSale_money());
        // The threshold label wraps getMeet_money() between a fixed prefix and suffix.
        helper.setText(R.id.tv_complain, "满" + item.getMeet_money() + "可用");
        // A null or empty name shows as blank text.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.coupons_name) ? "" : item.coupons_name);
        helper.setText(R.id.tv_type, item.getType());
        helper.setText(R.id.tv_time, "有效期:" + item.validtime);
        // Both visibilities are set on every bind, so a recycled card always ends with the use
        // button hidden and the tick shown. A change to isCheck appears only when that row is
        // bound again.
        helper.getView(R.id.tv_use).setVisibility(View.GONE);
        ImageView ivSelete = helper.getView(R.id.iv_selete);
        ivSelete.setVisibility(View.VISIBLE);
        ivSelete.setImageResource(item.isCheck ? R.mipmap.gwcxz : R.mipmap.gwcmx);
    }
}
