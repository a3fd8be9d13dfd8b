/*
 * Builds a row of four equal-width text tabs and turns taps on them into OnFilterListener
 * callbacks. The first three tabs report at once, and the sale and price tabs each keep their own
 * order flag that flips on every tap. The 分类 tab loads the filter groups from the server once per
 * condition, caches them in filters, and shows them in a bottom dialog whose confirm button
 * reports the checked type ids. setFilterCondition and setFilterType clear that cache, so the next
 * 分类 tap fetches again with the new parameters.
 */
package com.cyrirex.hkfight.weight;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrirex.hkfight.adapter.recycleview.FilterAdapter;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.FilterItem;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.OnFilterListener;
import com.cyrirex.hkfight.toast.DialogUtils;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;

import java.util.List;
import java.util.TreeMap;

/**
 * Sort bar: 综合, 销量 and 价格 (each tap of the last two flips the order) and 分类, which opens
 * the filter groups of the current condition (server "filter" list) and reports the chosen
 * type ids joined with ",".
 */
public class FilterView extends LinearLayout implements View.OnClickListener {
    private final TextView tvComplex;
    private final TextView tvSale;
    private final TextView tvPrice;
    private final TextView tvCategray;
    private OnFilterListener listener;
    /**
     * Starts false, so the first tap on 销量 reports true.
     */
    private boolean saleDown;
    /**
     * Starts true, so the first tap on 价格 reports false.
     */
    private boolean priceDown = true;
    private String keyword = "";
    private String brandId = "";
    /**
     * Stays "" until setFilterType is called, and that is the value sent as type_id.
     */
    private String typeId = "";
    /**
     * Cached server groups; null means they must be fetched on the next 分类 tap.
     */
    private List<FilterItem> filters;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tvComplex = tab("综合");
        tvSale = tab("销量");
        tvPrice = tab("价格");
        tvCategray = tab("分类");
        select(tvComplex);
    }

    private TextView tab(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(this);
        // Width 0 with weight 1 shares the row equally among the four tabs.
        addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return tv;
    }

    private void select(TextView selected) {
        // 分类 is left out, so it never takes the highlight colour and tapping it leaves the current
        // sort tab highlighted.
        for (TextView tv : new TextView[]{tvComplex, tvSale, tvPrice}) {
            tv.setTextColor(ContextCompat.getColor(getContext(), tv == selected ? R.color.baseColor : R.color.black_title_color));
        }
    }

    public View getCategray() {
        return tvCategray;
    }

    public TextView getTv_price() {
        return tvPrice;
    }

    public void setOnFilterListener(OnFilterListener listener) {
        this.listener = listener;
    }

    /**
     * Search keyword and brand whose filter groups 分类 offers.
     */
    public void setFilterCondition(String keyword, String brandId) {
        this.keyword = keyword;
        this.brandId = brandId;
        filters = null;
    }

    /**
     * The goods type whose sub-types 分类 offers.
     */
    public void setFilterType(int typeId) {
        this.typeId = typeId + "";
        filters = null;
    }

    @Override
    public void onClick(View v) {
        // With no listener every tap is ignored, including 分类, so no dialog opens before a
        // listener is set.
        if (listener == null) {
            return;
        }
        if (v == tvComplex) {
            select(tvComplex);
            listener.onComplex();
        } else if (v == tvSale) {
            saleDown = !saleDown;
            select(tvSale);
            listener.onSaleVolume(saleDown);
        } else if (v == tvPrice) {
            priceDown = !priceDown;
            select(tvPrice);
            listener.onPrice(priceDown);
        } else if (filters != null) {
            showFilters();
        } else {
            TreeMap<String, String> map = new TreeMap<>();
            // A null keyword or brand is sent as "" rather than left out of the map.
            map.put("keyword", keyword == null ? "" : keyword);
            map.put("brand_id", brandId == null ? "" : brandId);
            map.put("type_id", typeId);
            // The sign is computed from the three entries above before it is itself put in, so it
            // is never part of its own input; the TreeMap keeps the keys in sorted order.
            map.put("sign", SignUtil.getMd5(map));
            new RxHttp<BaseListResult<FilterItem>>().send(ApiManager.getService().getFilterList(map),
                    new Response<BaseListResult<FilterItem>>(getContext()) {
                        @Override
                        public void onSuccess(BaseListResult<FilterItem> result) {
                            // The result is cached and stays in use until a setter clears it,
                            // along with any isCheck marks the user left on its items.
                            filters = result.data;
                            showFilters();
                        }
                    });
        }
    }

    private void showFilters() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        FilterAdapter adapter = new FilterAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(filters);
        // The list is given half the screen height however many groups there are.
        root.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels / 2));
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView reset = new TextView(context);
        TextView sure = new TextView(context);
        for (TextView tv : new TextView[]{reset, sure}) {
            tv.setGravity(Gravity.CENTER);
            // Vertical padding is 30 raw pixels, so the buttons look shorter on denser screens.
            tv.setPadding(0, 30, 0, 30);
            buttons.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        reset.setText("重置");
        sure.setText("确定");
        sure.setTextColor(ContextCompat.getColor(context, R.color.white));
        sure.setBackgroundColor(ContextCompat.getColor(context, R.color.baseColor));
        Dialog dialog = DialogUtils.getBottomDialog(context, root);
        // Unchecks every item of every group without closing the dialog; groups with a null
        // typeList are skipped.
        reset.setOnClickListener(v -> {
            if (filters != null) {
                for (FilterItem group : filters) {
                    if (group.typeList != null) {
                        for (FilterItem item : group.typeList) {
                            item.isCheck = false;
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        });
        sure.setOnClickListener(v -> {
            // Checked ids are joined in group and item order, e.g. checked ids 3 then 7 give
            // "3,7", and nothing checked gives "".
            StringBuilder ids = new StringBuilder();
            if (filters != null) {
                for (FilterItem group : filters) {
                    if (group.typeList != null) {
                        for (FilterItem item : group.typeList) {
                            if (item.isCheck) {
                                ids.append(ids.length() > 0 ? "," : "").append(item.type_id);
                            }
                        }
                    }
                }
            }
            // The dialog is closed before the listener runs, so the listener may open another view
            // straight away.
            dialog.dismiss();
            listener.onCategray(ids.toString());
        });
    }
}
