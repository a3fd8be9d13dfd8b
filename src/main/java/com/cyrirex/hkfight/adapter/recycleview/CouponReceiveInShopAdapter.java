/*
 * Styles String rows of an in-shop coupon list from the constructor's type alone. Type 0 gets the
 * wsy background, base-color text and a visible use button; any other type gets the ysy
 * background, gray text and no button. Every row of one adapter therefore looks the same, since no
 * value from item decides the styling.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kd.dfyh.R;

public class CouponReceiveInShopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Fixed when the adapter is built and read on every bind.
     */
    private int type;

    public CouponReceiveInShopAdapter(int type) {
        super(R.layout.item_coupon_receive, null);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();

        RelativeLayout ll_root = helper.getView(R.id.ll_root);
        TextView tv_money_unit = helper.getView(R.id.tv_money_unit);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_complain = helper.getView(R.id.tv_complain);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_use = helper.getView(R.id.tv_use);
        ImageView iv_selete = helper.getView(R.id.iv_selete);

        // Hidden on every bind; no branch shows it.
        iv_selete.setVisibility(View.GONE);

        // Tests for nonzero rather than one value, so negative or unexpected types also get the
        // gray style.
        if (type != 0) {
            ll_root.setBackgroundResource(R.mipmap.my_coupon_ysy_bg);

            tv_money_unit.setTextColor(mContext.getResources().getColor(R.color.grayText));
            tv_money.setTextColor(mContext.getResources().getColor(R.color.grayText));
            tv_complain.setTextColor(mContext.getResources().getColor(R.color.grayText));
            tv_use.setVisibility(View.GONE);
        } else {
            ll_root.setBackgroundResource(R.mipmap.my_coupon_wsy_bg);

            tv_money_unit.setTextColor(mContext.getResources().getColor(R.color.baseColor));
            tv_money.setTextColor(mContext.getResources().getColor(R.color.baseColor));
            tv_complain.setTextColor(mContext.getResources().getColor(R.color.baseColor));
            tv_use.setVisibility(View.VISIBLE);
        }
    }
}
