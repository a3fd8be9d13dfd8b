/*
 * Binds recommended-goods cards: a rounded image, the name with an optional tag image drawn
 * inline, the VIP price, and the non-VIP price drawn struck through. Up to three text labels are
 * built as TextViews inside a FlowLayout. Tapping the card opens GoodsDetailActivity for
 * choose_product_id.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.weight.FlowLayout;
import com.cyrirex.hkfight.weight.RoundImageView;
import com.cyrirex.hkfight.weight.VerticalImageSpan;
import com.kd.dfyh.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryRecommendAdapter extends BaseQuickAdapter<HomeGoods, BaseViewHolder> {

    public CategoryRecommendAdapter() {
        super(R.layout.item_goods_category_recomment, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoods item) {
        int position = helper.getAdapterPosition();
        RoundImageView roundImageView = helper.getView(R.id.iv_image);
        FlowLayout kingoit_flow_layout = helper.getView(R.id.kingoit_flow_layout);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_advance_price = helper.getView(R.id.tv_advance_price);
        // A leading space is prepended so the image span can cover just that one character (0 to
        // 1) without hiding any of the name. When isPost() is false, the space simply shows as a
        // blank.
        SpannableString spannableString = new SpannableString(" " + item.product_name);
        if (item.isPost()) {
            Drawable drawable = mContext.getDrawable(R.mipmap.baoyou_tag);
            // An ImageSpan draws within the drawable's bounds, so the bounds are set to its
            // minimum size here.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ImageSpan imageSpan = new VerticalImageSpan(drawable);
            spannableString.setSpan(imageSpan, 0, 1, 1);


        }
        tv_name.setText(spannableString);
        ImageUtil.loadNet(mContext, roundImageView, item.logo);
        helper.setText(R.id.tv_price, "¥" + item.getVip_price());
        helper.setText(R.id.tv_advance_price, "¥" + item.getNo_vip_price());
        tv_advance_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.getView(R.id.ll_root).setOnClickListener(v -> {
            GoodsDetailActivity.launch((Activity) mContext, item.choose_product_id);
        });

        // Null or empty nature fields are skipped, e.g. "A", "", "C" yields two labels, A and C.
        List<String> labelList = new ArrayList<>();
        if (!TextUtils.isEmpty(item.nature_one)) {
            labelList.add(item.nature_one);
        }
        if (!TextUtils.isEmpty(item.nature_two)) {
            labelList.add(item.nature_two);
        }
        if (!TextUtils.isEmpty(item.nature_three)) {
            labelList.add(item.nature_three);
        }

        // A recycled row still holds the labels of its previous item, so they are cleared before
        // new ones are added.
        kingoit_flow_layout.removeAllViews();
        for (int i = 0; i < labelList.size() && i < 3; i++) {
            int space = DpUtil.dip2px(mContext, 5);
            TextView textView = new TextView(mContext);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each label gets 5dp of margin above and to its right plus 5dp of horizontal padding,
            // which separates tags as the flow wraps. The size 10 is in sp.
            layoutParams.setMargins(0,space,space,0);
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundResource(R.drawable.shape_line_gray50);
            textView.setText(labelList.get(i));
            textView.setTextSize(10);
            textView.setPadding(space, 0, space, 0);
            kingoit_flow_layout.addView(textView);
        }
    }
}
