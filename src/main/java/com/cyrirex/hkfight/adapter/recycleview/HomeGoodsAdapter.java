/*
 * Binds product cards from plain strings, using the item_home_goods layout that HomeGoodsAdapter1
 * also uses. The string item itself is not read. Each card shows a fixed name and a tag row
 * rebuilt on every bind, with one tag for every row plus a second tag on the first row only.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.weight.FlowLayout;
import com.cyrirex.hkfight.weight.TopRoundImageSquareView;
import com.kd.dfyh.R;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HomeGoodsAdapter() {
        super(R.layout.item_home_goods, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();
        TopRoundImageSquareView ivImage = helper.getView(R.id.iv_image);
        FlowLayout flowLayout = helper.getView(R.id.kingoit_flow_layout);
        TextView tvName = helper.getView(R.id.tv_name);
        View llGoods = helper.getView(R.id.ll_root);
        llGoods.setOnClickListener(v -> {
        });
        SpannableString goodName = new SpannableString("botts博姿小黄瓜面部保湿肌肤护理三件套护肤美白保湿");
        tvName.setText(goodName);
        List<String> strings = new ArrayList<>();
        strings.add("500ML");
        // The adapter position decides the extra tag, so the tag follows the row's place in the
        // list rather than any data.
        if (position == 0) {
            strings.add("紫色");
        }
        // Clearing is needed because a recycled FlowLayout still holds the tags from its previous
        // bind; without it, tags would pile up.
        flowLayout.removeAllViews();
        for (String name : strings) {
            // 5dp converted to pixels is used as each tag's top and right margin and as its left
            // and right padding, so the spacing between tags stays even.
            int marginRight = DpUtil.dip2px(mContext, 5);
            TextView textview = new TextView(mContext);
            ViewGroup.MarginLayoutParams layout = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setMargins(0, marginRight, marginRight, 0);
            textview.setLayoutParams(layout);
            textview.setBackgroundResource(R.drawable.shape_line_gray50);
            textview.setText(name);
            // The one-argument setTextSize is in scaled pixels, so tags follow the user's
            // font-size setting.
            textview.setTextSize(10);
            textview.setPadding(marginRight, 0, marginRight, 0);
            flowLayout.addView(textview);
        }
    }

    private void addTextView(String name) {
    }
}
