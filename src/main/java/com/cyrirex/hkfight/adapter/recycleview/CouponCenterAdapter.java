/*
 * Drives the coupon-center list: each CouponsBean row shows name, amount, threshold, type text and
 * claimed percentage, and item.status chooses the status icon, the button's background and text,
 * and whether the percentage block is shown. The button either claims the coupon through
 * CouponUtil.receiveCoupon, which on success sets status 2 and redraws, or, for status 2, launches
 * MainActivity with 0.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.MainActivity;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.util.net.CouponUtil;
import com.kd.dfyh.R;

public class CouponCenterAdapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {

    private int type;

    public CouponCenterAdapter(int type) {
        super(R.layout.item_coupon_center, null);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean item) {
        int position = helper.getAdapterPosition();

        LinearLayout ll_precent = helper.getView(R.id.ll_precent);

        // A null or empty name is shown as empty text.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.coupons_name) ? "" : item.coupons_name);
        helper.setText(R.id.tv_money, item.getSale_money() + "");
        helper.setText(R.id.tv_meet_money, "满" + item.getMeet_money() + "可用");
        helper.setText(R.id.tv_complain, item.getType());
        // Multiplies before dividing in integer math: receive_num 30 and total 120 give 3000/120 =
        // 25, so "25%"; fractions are truncated, and a total of 0 throws ArithmeticException.
        helper.setText(R.id.tv_precent, item.receive_num * 100/item.total + "%");

        ImageView iv_status = helper.getView(R.id.iv_status);
        TextView tv_use = helper.getView(R.id.tv_use);
        // Status 1 is claimable and drawn the same as status 0.
        switch (item.status) {
            case 0:
            case 1:
                ll_precent.setVisibility(View.VISIBLE);
                iv_status.setImageResource(R.mipmap.lqzx3);

                tv_use.setBackgroundResource(R.drawable.shape_red50);

                tv_use.setText("立即领取");
                tv_use.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            // Status 2 hides the percentage and turns the button into a use action with the lqzx1
            // icon.
            case 2:
                ll_precent.setVisibility(View.GONE);
                iv_status.setImageResource(R.mipmap.lqzx1);

                tv_use.setBackgroundResource(R.drawable.shape_red50);

                tv_use.setText("立即使用");
                tv_use.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            // Status 3 keeps the claim text on a gray background; the click switch has no case for
            // 3, so the tap does nothing.
            case 3:
                ll_precent.setVisibility(View.GONE);
                iv_status.setImageResource(R.mipmap.lqzx2);

                tv_use.setBackgroundResource(R.drawable.shape_graydeep50);

                tv_use.setText("立即领取");
                tv_use.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
        }

        // Status is read at tap time; statuses other than 0, 1 and 2 fall through the switch with
        // no action.
        tv_use.setOnClickListener(v -> {
            switch (item.status) {
                case 0:
                case 1:
                    // A successful claim marks the coupon claimed and redraws the row.
                    CouponUtil.receiveCoupon(mContext, item.coupons_id + "", () -> {
                        item.setStatus(2);
                        notifyDataSetChanged();
                    });
                    break;
                case 2:
                    // Needs an Activity context for the cast.
                    MainActivity.launch((Activity) mContext, 0);
                    break;
            }
        });
    }
}
