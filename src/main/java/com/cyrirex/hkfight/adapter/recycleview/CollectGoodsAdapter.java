/*
 * Binds each HomeGoods row of a collected-goods list to the shared home-goods item layout. convert
 * takes the image, tag flow layout and name views from the holder, sets the title, and rebuilds
 * the tag chips from a list whose length depends on the row's adapter position. Tapping the row
 * root opens GoodsDetailActivity with 0.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.weight.FlowLayout;
import com.cyrirex.hkfight.weight.TopRoundImageSquareView;
import com.kd.dfyh.R;

import java.util.ArrayList;
import java.util.List;

public class CollectGoodsAdapter extends BaseQuickAdapter<HomeGoods, BaseViewHolder> {

    /**
     * Passing null starts the adapter with no rows; data arrives later through the base adapter.
     */
    public CollectGoodsAdapter() {
        super(R.layout.item_home_goods, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoods item) {
        int position = helper.getAdapterPosition();
        TopRoundImageSquareView topRoundImageSquareView = helper.getView(R.id.iv_image);
        FlowLayout flowLayout = helper.getView(R.id.kingoit_flow_layout);
        TextView tv_name = helper.getView(R.id.tv_name);
        // mContext is cast to Activity, so the adapter must run under an Activity context or the
        // tap throws ClassCastException.
        helper.getView(R.id.ll_root).setOnClickListener(v -> GoodsDetailActivity.launch((Activity)mContext, 0));

        // The title is the same literal for every row and is not read from item.
        SpannableString t1 = new SpannableString("botts博姿小黄瓜面部保湿肌肤护理三件套护肤美白保湿");
        tv_name.setText(t1);

        List<String> list = new ArrayList<>();
        list.add("500ML");
        // Only the row at adapter position 0 gets a second chip, so the first row shows two chips
        // and every other row shows one.
        if (position == 0) {
            list.add("紫色");
        }
        // Holders are recycled, so old chips are cleared first; without this, chips from earlier
        // binds would pile up.
        flowLayout.removeAllViews();
        for (String s : list) {
            // 5 dp in pixels, reused for the top and right margins and the side padding of each
            // chip.
            int dip2px = DpUtil.dip2px(mContext, 5);
            TextView textView = new TextView(mContext);
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
//            设置上边距
            marginLayoutParams.setMargins(0, dip2px, dip2px, 0);
            textView.setLayoutParams(marginLayoutParams);
            textView.setBackgroundResource(R.drawable.shape_line_gray50);
            textView.setText(s);
            textView.setTextSize(10);
            textView.setPadding(dip2px, 0, dip2px, 0);
            flowLayout.addView(textView);
        }
    }

    private void addTextView(String string) {
    }
}
