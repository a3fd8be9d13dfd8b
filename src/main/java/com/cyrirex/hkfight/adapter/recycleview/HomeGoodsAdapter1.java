/*
 * Binds product cards with an image, name, member and former prices, up to three property tags, a
 * favorite toggle and an add-to-cart button. HomeAdapter and HotSellAdapter use it for their
 * nested grids. Both buttons first require login, then build a TreeMap of parameters, sign it with
 * SignUtil.getMd5 and send it through RxHttp. A cart add posts UpdateCart. A favorite change flips
 * the item's collection flag, redraws the list and posts UpdateMineInfo.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.eventbus.RemoveCollect;
import com.cyrirex.hkfight.bean.eventbus.UpdateCart;
import com.cyrirex.hkfight.bean.eventbus.UpdateMineInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.ToastCommom;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.FlowLayout;
import com.cyrirex.hkfight.weight.TopRoundImageSquareView;
import com.cyrirex.hkfight.weight.VerticalImageSpan;
import com.kd.dfyh.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class HomeGoodsAdapter1 extends BaseQuickAdapter<HomeGoods, BaseViewHolder> {
    public HomeGoodsAdapter1() {
        super(R.layout.item_home_goods, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoods item) {
        int position = helper.getAdapterPosition();
        TopRoundImageSquareView ivImage = helper.getView(R.id.iv_image);
        FlowLayout flowLayout = helper.getView(R.id.kingoit_flow_layout);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvFormerPrice = helper.getView(R.id.tv_former_price);
        ImageView ivCollect = helper.getView(R.id.iv_collect);
        tvFormerPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //为TextView添加横线：
        helper.getView(R.id.ll_root).setOnClickListener(v -> {
            GoodsDetailActivity.launch((Activity) mContext, item.choose_product_id);
        });
        // The leading space lets an image tag replace character 0 for products where isPost() is
        // true, while the name starts at character 1.
        SpannableString goodName = new SpannableString(" " + item.product_name);
        if (item.isPost()) {
            Drawable drawable = mContext.getDrawable(R.mipmap.baoyou_tag);
            // An ImageSpan sizes itself from its drawable's bounds, so the bounds are set to the
            // drawable's own minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
            // The span covers only the leading space, from 0 to 1, so no letter of the name is
            // hidden.
            goodName.setSpan(imageSpan, 0, 1, 1);
        }
        tvName.setText(goodName);
        ImageUtil.loadProduct(mContext, ivImage, item.logo);
        tvPrice.setText("¥" + item.getVip_price());
        tvFormerPrice.setText("¥" + item.getNo_vip_price());
        // The icon mirrors item.collection. clickCollect changes that flag only after the server
        // answers with success, so the icon changes only then.
        if (item.collection) {
            ivCollect.setImageResource(R.mipmap.pjhhx);
        } else {
            ivCollect.setImageResource(R.mipmap.pjmx);
        }
        List<String> strings = new ArrayList<>();
        // Null or empty nature fields are skipped, so tags appear only for properties that have
        // text, in the order one, two, three.
        if (!TextUtils.isEmpty(item.nature_one)) {
            strings.add(item.nature_one);
        }
        if (!TextUtils.isEmpty(item.nature_two)) {
            strings.add(item.nature_two);
        }
        if (!TextUtils.isEmpty(item.nature_three)) {
            strings.add(item.nature_three);
        }
        // Clearing is required because cards are recycled; without it, the previous product's tags
        // would stay.
        flowLayout.removeAllViews();
        // The list holds at most the three nature fields, so the limit of 3 matches it. For
        // example, if only nature_one and nature_three are set, the card shows two tags.
        for (int i = 0; i < strings.size() && i < 3; i++) {
            String name = strings.get(i);
            int marginRight = DpUtil.dip2px(mContext, 5);
            TextView textview = new TextView(mContext);
            ViewGroup.MarginLayoutParams layout = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setMargins(0, marginRight, marginRight, 0);
            textview.setLayoutParams(layout);
            textview.setBackgroundResource(R.drawable.shape_line_gray50);
            textview.setText(name);
            textview.setTextSize(10);
            textview.setPadding(marginRight, 0, marginRight, 0);
            flowLayout.addView(textview);
        }
        ivCollect.setOnClickListener(v -> {
            clickCollect(item);
        });
        helper.getView(R.id.iv_add_cart).setOnClickListener(v -> addCart(item));
    }

    /*添加购物车*/
    private void addCart(HomeGoods item) {
        // When the user is not logged in, this opens the login screen and sends no request.
        if (!GlobalParam.getUserLogin()) {
            SelectLoginWayActivity.launch((Activity) mContext, true);
            return;
        }
        // A TreeMap keeps keys sorted, so SignUtil.getMd5 receives the parameters in sorted key
        // order. sign is put in afterwards, so the map being signed does not yet contain it.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("choose_product_id", item.choose_product_id + "");
        // Each tap adds one unit, and repeated taps send separate requests.
        params.put("num", "1");
        params.put("sign", SignUtil.getMd5(params));
        new RxHttp<BaseResult>().send(ApiManager.getService().addCart(params), new Response<BaseResult>(mContext) {
            @Override
            public void onSuccess(BaseResult response) {
                // On success, UpdateCart tells cart subscribers to reload. Errors are handled
                // inside Response, so nothing in this callback runs on failure.
                EventBus.getDefault().post(new UpdateCart());
                ToastCommom.createToastConfig().ToastShow(mContext, "添加成功");
            }
        });
    }

    /**
     * Chooses between the remove and add endpoints using the item's current collection flag. Both
     * send collections_type 1 with the product's choose_product_id as the target, signed the same
     * way as addCart.
     */
    private void clickCollect(HomeGoods item) {
        if (!GlobalParam.getUserLogin()) {
            SelectLoginWayActivity.launch((Activity) mContext, true);
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("collections_type", "1");
        params.put("collections_type_id", item.choose_product_id + "");
        params.put("sign", SignUtil.getMd5(params));
        // The branch follows the flag as it was at tap time. The flag flips only in onSuccess, so
        // a failed request leaves both the flag and the icon unchanged.
        if (item.collection) {
            new RxHttp<BaseResult>().send(ApiManager.getService().removeCollect(params), new Response<BaseResult>(mContext) {
                @Override
                public void onSuccess(BaseResult response) {
                    // Only the removal path posts RemoveCollect, so screens that list favorites
                    // can drop the product.
                    EventBus.getDefault().post(new RemoveCollect());
                    item.collection = false;
                    // notifyDataSetChanged redraws every card rather than just this one, because
                    // the item's position is not tracked here.
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new UpdateMineInfo());
                }
            });
        } else {
            new RxHttp<BaseResult>().send(ApiManager.getService().addCollect(params), new Response<BaseResult>(mContext) {
                @Override
                public void onSuccess(BaseResult response) {
                    item.collection = true;
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new UpdateMineInfo());
                }
            });
        }
    }

    private void addTextView(String name) {
    }
}
