/*
 * Renders CouponsBean entries for a new-shop coupon strip with the amount, the spend threshold and
 * a vertical status label chosen from item.status. Tapping the label of a claimable coupon (status
 * 0 or 1) calls CouponUtil.receiveCoupon; its callback sets status 2 and redraws the whole list.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.util.net.CouponUtil;
import com.kd.dfyh.R;

public class CouponAdapterForNewShop<T> extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {
    public CouponAdapterForNewShop() {
        super(R.layout.item_coupon_for_newshop,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean item) {
        int position = helper.getAdapterPosition();

        helper.setText(R.id.tv_money, item.getSale_money())
                .setText(R.id.tv_complain,"满"+item.getMeet_money()+"可用");
        TextView tv_status = helper.getView(R.id.tv_name);

        // The embedded newlines stack the characters one per line. A status outside 0 to 3 leaves
        // whatever text the recycled holder last had.
        switch (item.status) {
            case 0:
            case 1:
                tv_status.setText("领\n取");
                break;
            case 2:
                tv_status.setText("已\n领\n取");
                break;
            case 3:
                tv_status.setText("已\n领\n完");
                break;
        }
        tv_status.setOnClickListener(v -> {
            // Status is read at tap time, so once the callback has set 2, later taps do nothing.
            if (item.status == 0 || item.status == 1) {
                CouponUtil.receiveCoupon(mContext, item.coupons_id + "", () -> {
                    item.setStatus(2);
                    notifyDataSetChanged();
                });
            }
        });
    }
}
