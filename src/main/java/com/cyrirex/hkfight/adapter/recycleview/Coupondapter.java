/*
 * Binds CouponsBean rows of a coupon list. Amount, threshold, name, type text and validity come
 * from the item, while the adapter-wide type chooses the look: 0 gets the wsy background,
 * base-color text and a visible use button; 1 and 2 get the ysy background, gray text and a hidden
 * button. Tapping the use button launches MainActivity with 0 for coupons of type 0 to 4.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.MainActivity;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.kd.dfyh.R;

public class Coupondapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {

    /**
     * Set once in the constructor, so all rows of one adapter share one style group.
     */
    private int type;

    public Coupondapter(int type) {
        super(R.layout.item_coupon, null);
        this.type = type;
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
        TextView tv_type = helper.getView(R.id.tv_type);
        final TextView tv_use = helper.getView(R.id.tv_use);
        ImageView iv_selete = helper.getView(R.id.iv_selete);

        // Reset on each bind; nothing below shows it again.
        iv_selete.setVisibility(View.GONE);

        tv_money.setText(item.getSale_money() + "");
        tv_complain.setText("满" + item.getMeet_money() + "可用");
        // A null or empty name is shown as empty text.
        helper.setText(R.id.tv_name, !TextUtils.isEmpty(item.coupons_name) ? item.coupons_name : "");
        helper.setText(R.id.tv_type, item.getType());
        // validtime is appended as it is, so a null shows as "null".
        tv_time.setText("有效期:" + item.validtime);

        // Switches on the adapter's type, not on item.status; a value outside 0 to 2 applies no
        // styling and leaves the recycled views as they were.
        switch (type) {
            case 0:
                ll_root.setBackgroundResource(R.mipmap.my_coupon_wsy_bg);

                tv_money_unit.setTextColor(mContext.getResources().getColor(R.color.baseColor));
                tv_money.setTextColor(mContext.getResources().getColor(R.color.baseColor));
                tv_complain.setTextColor(mContext.getResources().getColor(R.color.baseColor));
                tv_use.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                ll_root.setBackgroundResource(R.mipmap.my_coupon_ysy_bg);

                tv_money_unit.setTextColor(mContext.getResources().getColor(R.color.grayText));
                tv_money.setTextColor(mContext.getResources().getColor(R.color.grayText));
                tv_complain.setTextColor(mContext.getResources().getColor(R.color.grayText));
                tv_use.setVisibility(View.GONE);
                break;
        }

        tv_use.setOnClickListener(v -> {
            // Switches on the coupon's own coupons_type; types outside 0 to 4 do nothing on tap,
            // and the cast needs an Activity context.
            switch (item.coupons_type) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    MainActivity.launch((Activity) mContext, 0);
                    break;
            }
        });
    }
}
