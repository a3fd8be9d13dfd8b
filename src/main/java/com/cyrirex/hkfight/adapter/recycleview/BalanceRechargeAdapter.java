/*
 * Shows recharge options as selectable cards, each with a ¥-prefixed price, a rounded banner image
 * and a gift line built from the item's category and amounts. Selection state lives on the items
 * themselves in isCheck. Tapping a card marks it as the only checked item and refreshes the whole
 * list, so every card redraws its outline. The caller can then find the chosen option by reading
 * getData().
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.StorageBannerBanner;
import com.cyrirex.hkfight.global.ImageUtil;
import com.kd.dfyh.R;

public class BalanceRechargeAdapter extends BaseQuickAdapter<StorageBannerBanner, BaseViewHolder> {

    public BalanceRechargeAdapter() {
        super(R.layout.item_member_banner,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageBannerBanner item) {
        int position = helper.getAdapterPosition();
        RelativeLayout rl_bg = helper.getView(R.id.rl_bg);
        if(item.isCheck){//选中
            rl_bg.setBackgroundResource(R.drawable.shape_line_red5);
        }else{//未选中
            rl_bg.setBackgroundResource(R.drawable.shape_line_trans5);
        }
        ImageView iv_image = helper.getView(R.id.iv_image);
        helper.setText(R.id.tv_integral_name,"¥"+item.getPrice());
        String messageTitle = "";
        // Category 2 picks one of three texts by whether member_days and pick_num are positive,
        // e.g. member_days 30 with pick_num 0 gives only the days text, and both zero leaves the
        // line empty. Category 3 shows integral. Any other category leaves the line empty.
        if(item.category == 2){//付费会员
            if(item.member_days > 0 && item.pick_num > 0){
                messageTitle = "送"+item.member_days+"天会员+1-2人\n"+"两地车单程服务"+item.pick_num +"次";
            }else if(item.member_days > 0 && item.pick_num == 0){
                messageTitle = "送"+item.member_days+"天会员";
            }else if(item.member_days == 0 && item.pick_num > 0){
                messageTitle = "1-2人两地车单程服务" +item.pick_num +"次";
            }
        }else if(item.category ==3){//积分充值会员
            messageTitle = "送"+item.integral+"积分";
        }
        ImageUtil.loadNetRound(mContext,iv_image,item.getXBannerUrl());
        helper.setText(R.id.tv_days,messageTitle);
        rl_bg.setOnClickListener(v -> {
            // Items are compared by reference, so only the tapped object becomes checked, even if
            // another item holds equal fields.
            for (StorageBannerBanner storageBannerBanner:getData()) {
                if(storageBannerBanner ==item){
                    storageBannerBanner.isCheck =true;
                }else{
                    storageBannerBanner.isCheck =false;
                }
            }
            notifyDataSetChanged();
        });

    }
}
