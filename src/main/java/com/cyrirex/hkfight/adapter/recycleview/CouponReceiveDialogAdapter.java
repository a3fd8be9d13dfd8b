/*
 * Binds CouponsBean rows in a coupon-receive dialog, showing amount, threshold, name and a
 * validity line whose wording depends on the status. Status 0 or 1 shows the claim button and the
 * days left after claiming; status 2 and 3 hide the button and show a stamp image, and status 2
 * shows the expiry date instead. The button claims through CouponUtil.receiveCoupon and, on
 * success, sets status 2 and redraws.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.util.net.CouponUtil;
import com.kd.dfyh.R;

public class CouponReceiveDialogAdapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {
    public CouponReceiveDialogAdapter() {
        super(R.layout.item_coupon_receive_dialog, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean item) {
        int position = helper.getAdapterPosition();

        RelativeLayout ll_root = helper.getView(R.id.ll_root);
        TextView tv_money_unit = helper.getView(R.id.tv_money_unit);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_complain = helper.getView(R.id.tv_complain);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_use = helper.getView(R.id.tv_use);
        ImageView iv_selete = helper.getView(R.id.iv_selete);

        // Resets the stamp for recycled holders; the switch turns it back on for status 2 and 3.
        iv_selete.setVisibility(View.GONE);

        tv_money.setText(item.getSale_money());
        tv_complain.setText(String.format("满%s可用", item.getMeet_money()));
        tv_name.setText(TextUtils.isEmpty(item.coupons_name) ? "" : item.coupons_name);

        switch (item.status) {
            case 0:
            case 1:
                iv_selete.setVisibility(View.GONE);
                tv_use.setVisibility(View.VISIBLE);
                // item.valid fills the %d slot, e.g. 7 gives "领取后7天内使用".
                tv_time.setText(String.format("领取后%d天内使用", item.valid));
                break;
            case 2:
                iv_selete.setVisibility(View.VISIBLE);
                iv_selete.setImageResource(R.mipmap.lqylq);
                tv_use.setVisibility(View.GONE);
                // validtime goes in through %s as it is, so a null prints "null".
                tv_time.setText(String.format("有效期至：%s", item.validtime));
                break;
            case 3:
                iv_selete.setVisibility(View.VISIBLE);
                iv_selete.setImageResource(R.mipmap.lqygg);
                tv_use.setVisibility(View.GONE);
                tv_time.setText(String.format("领取后%d天内使用", item.valid));
                break;
        }

        // There is no status check here; the button is visible only for status 0 and 1, and that
        // visibility is what limits claims.
        tv_use.setOnClickListener(v -> {
            CouponUtil.receiveCoupon(mContext, item.coupons_id + "", () -> {
                item.setStatus(2);
                notifyDataSetChanged();
            });
        });
    }
}
