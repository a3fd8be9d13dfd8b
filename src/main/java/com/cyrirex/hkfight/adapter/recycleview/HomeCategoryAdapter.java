/*
 * Binds home-page shortcut tiles, each with a name and an icon, sized so that five tiles fit
 * across the screen. A tap dispatches on the item's category code. Code 0 opens the goods list.
 * Codes 2 and 79 post a SwitchHomeTab event for another tab. Codes 1, 9 and 10 show a "not yet
 * open" toast. Codes 3, 5, 6, 7 and 8 open a feature screen only for a logged-in user and send
 * everyone else to login. Any other code does nothing.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.eventbus.SwitchHomeTab;
import com.cyrirex.hkfight.bean.net.HomeCategory;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.toast.ToastCommom;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsListActivity;
import com.cyrirex.hkfight.ui.activity.home.CouponCenterActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantEnlistActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantSelectionActivity;
import com.cyrirex.hkfight.ui.activity.mine.MemberSpecialActivity;
import com.cyrirex.hkfight.ui.activity.mine.SignActivity;
import com.cyrirex.hkfight.util.ScreenUtil;
import com.kd.dfyh.R;

import org.greenrobot.eventbus.EventBus;

public class HomeCategoryAdapter extends BaseQuickAdapter<HomeCategory, BaseViewHolder> {
    public HomeCategoryAdapter() {
        super(R.layout.item_home_category, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCategory item) {
        int adapterPosition = helper.getAdapterPosition();
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvNumber = helper.getView(R.id.tv_number);
        tvNumber.setText(item.getType_name());
        ImageUtil.loadAvatar(mContext, ivImage, item.getType_logo());
        LinearLayout rlRoot = helper.getView(R.id.rl_root);
        ViewGroup.LayoutParams layoutParams = rlRoot.getLayoutParams();
        // Width and height are both set to one fifth of the screen width, so each tile is square.
        // On a 1080-pixel-wide screen each tile is 216 by 216 pixels; integer division drops the
        // remainder, so 1082 also gives 216.
        layoutParams.width = layoutParams.height = ScreenUtil.getScreenWidth(((Activity) mContext)) / 5;
        rlRoot.setLayoutParams(layoutParams);
        rlRoot.setOnClickListener(v -> {
            // The category is read from the bound item when the tile is tapped, so the listener
            // set by the latest bind decides the action.
            switch (item.getCategory()) {
                case 0:
                    GoodsListActivity.launch(mContext, item.getType_name(), item.getParent_id(), item.getType_id());
                    break;
                case 1:
                case 9:
                case 10:
                    ToastCommom.createToastConfig().ToastShow(mContext, "功能暂未开放，敬请期待");
                    break;
                case 2:
                    // Instead of launching a screen, this posts an event; an EventBus subscriber
                    // must switch to tab index 2, and with none registered the tap has no visible
                    // effect.
                    EventBus.getDefault().post(new SwitchHomeTab(2));
                    break;
                case 3:
                    // Login is checked at tap time rather than at bind time, so a user who logs in
                    // after the tiles are drawn gets through without a rebind. return skips the
                    // feature screen once the login screen has been opened.
                    if (!GlobalParam.getUserLogin()) {
                        SelectLoginWayActivity.launch((Activity) mContext, true);
                        return;
                    }
                    CouponCenterActivity.launch((Activity) mContext);
                    break;
                case 5:
                    if (!GlobalParam.getUserLogin()) {
                        SelectLoginWayActivity.launch((Activity) mContext, true);
                        return;
                    }
                    MerchantEnlistActivity.launch((Activity) mContext);
                    break;
                case 6:
                    if (!GlobalParam.getUserLogin()) {
                        SelectLoginWayActivity.launch((Activity) mContext, true);
                        return;
                    }
                    MerchantSelectionActivity.launch((Activity) mContext);
                    break;
                case 7:
                    if (!GlobalParam.getUserLogin()) {
                        SelectLoginWayActivity.launch((Activity) mContext, true);
                        return;
                    }
                    SignActivity.launch((Activity) mContext);
                    break;
                case 8:
                    if (!GlobalParam.getUserLogin()) {
                        SelectLoginWayActivity.launch((Activity) mContext, true);
                        return;
                    }
                    MemberSpecialActivity.launch((Activity) mContext);
                    break;
                // Code 79 takes the same event route as code 2, but to tab index 5.
                case 79:
                    EventBus.getDefault().post(new SwitchHomeTab(5));
                    break;
            }
        });
    }
}
