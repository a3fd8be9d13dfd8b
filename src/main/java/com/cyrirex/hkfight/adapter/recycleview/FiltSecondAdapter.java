/*
 * Toggles FilterItem chips in a filter panel. Each row shows type_name, and its colors follow the
 * item's isCheck flag. Tapping a chip flips only that item's flag and redraws, so several chips
 * can be checked at once.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.FilterItem;
import com.kd.dfyh.R;

public class FiltSecondAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {
    public FiltSecondAdapter() {
        super(R.layout.item_filter_second, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterItem item) {
        int position = helper.getAdapterPosition();
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.type_name);
        // Unchecked chips get dark text on gray and checked ones get white on red; both branches
        // run because holders are recycled.
        if (!item.isCheck) {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
            tv_name.setBackgroundResource(R.drawable.shape_gray50_f2f2f2);
        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_name.setBackgroundResource(R.drawable.shape_red50);
        }
        tv_name.setOnClickListener(v -> {
            item.isCheck = !item.isCheck;
            notifyDataSetChanged();
        });
    }
}
