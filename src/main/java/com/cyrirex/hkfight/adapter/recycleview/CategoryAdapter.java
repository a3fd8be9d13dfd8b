/*
 * Shows categories as pill labels: the checked one has white text on red, and the others have dark
 * text on white. A tap first reports the row position to CategoryClickListener. It then marks only
 * that index as checked and redraws every row.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.CategoryItem;
import com.cyrirex.hkfight.listener.CategoryClickListener;
import com.kd.dfyh.R;

public class CategoryAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

    private CategoryClickListener categoryClickListener;

    public CategoryAdapter(CategoryClickListener categoryClickListener) {
        super(R.layout.item_category, null);
        this.categoryClickListener = categoryClickListener;

    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryItem item) {
        int position = helper.getAdapterPosition();

        TextView tv_name = helper.getView(R.id.tv_name);
        if(item.isCheck){
            tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_name.setBackgroundResource(R.drawable.shape_red50);

        }else{
            tv_name.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
            tv_name.setBackgroundResource(R.drawable.shape_white50);
        }
        tv_name.setText(item.getType_name());
        tv_name.setOnClickListener(v -> {
            // 改变点击的状态
            categoryClickListener.onCategroySelete(position);
            // position is the value captured at bind time, e.g. tapping row 2 sets isCheck true at
            // index 2 and false everywhere else.
            for (int index =0;index <mData.size(); index++) {
                    CategoryItem categoryItem = mData.get(index);
                    categoryItem.isCheck = index == position;
            }
            notifyDataSetChanged();
        });
    }
}
