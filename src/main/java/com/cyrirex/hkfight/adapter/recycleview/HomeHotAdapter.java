/*
 * Binds hot-search keywords as tappable tabs. Tapping a tab opens the search results for the same
 * name text the tab shows.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.net.HomeHotSearch;
import com.cyrirex.hkfight.ui.activity.home.SearchResultActivity;
import com.kd.dfyh.R;

public class HomeHotAdapter extends BaseQuickAdapter<HomeHotSearch, BaseViewHolder> {
    public HomeHotAdapter() {
        super(R.layout.tab_item_home_hot, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHotSearch item) {
       int position = helper.getAdapterPosition();
        TextView tabText = helper.getView(R.id.tab_text);
        helper.setText(R.id.tab_text,item.name);
        // The listener is attached to the text view itself, so only taps on the text start a
        // search.
        tabText.setOnClickListener(v -> {
            SearchResultActivity.launch(mContext,item.name);
        });
    }
}
