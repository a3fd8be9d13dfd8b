/*
 * Builds the search entry page from one signed search_list request keyed by user id. The response
 * fills three flow layouts with tappable chips. Recent and hot words open SearchResultActivity
 * with that word, and category chips open GoodsListActivity with the category's name and ids. The
 * clear icon deletes the history on the server and reloads. An UpdateHistorySearch event also
 * reloads, so the recent list follows searches made on the result screen.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.HomeGoodsCategory;
import com.cyrirex.hkfight.bean.SearchHotItem;
import com.cyrirex.hkfight.bean.SearchList;
import com.cyrirex.hkfight.bean.eventbus.UpdateHistorySearch;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsListActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.FlowLayout;
import com.kd.dfyh.R;

import java.util.List;
import java.util.TreeMap;

/**
 * Search entry: the user's recent searches (data), hot searches (data1) and categories (data2)
 * from search_list; a keyword opens SearchResultActivity.
 */
public class SearchActivity extends BaseActivity {

    private EditText etSearch;
    private ImageView ivClear;
    private FlowLayout flRecent;
    private FlowLayout flHot;
    private FlowLayout flCategory;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected int getToolbarLayout() {
        // No toolbar layout is used; the page's own back, cancel and search views take its place.
        return -1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etSearch = findViewById(R.id.et_search);
        ivClear = findViewById(R.id.iv_clear);
        flRecent = findViewById(R.id.fl_recent);
        flHot = findViewById(R.id.fl_hot);
        flCategory = findViewById(R.id.fl_category);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // tv_cancel starts a search rather than closing the page.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> search());
        ivClear.setOnClickListener(v -> clean());
        // Only Enter's key-down searches, and returning true consumes it so the key-up does not
        // search again.
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        String key = etSearch.getText().toString().trim();
        // A blank or all-space keyword is rejected with a toast and nothing opens.
        if (TextUtils.isEmpty(key)) {
            tsg("请输入关键字");
        } else {
            SearchResultActivity.launch(mActivity, key);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<SearchList>().send(ApiManager.getService().getSearchList(map), new Response<SearchList>(isLoad, mActivity) {
            @Override
            public void onSuccess(SearchList result) {
                showContent();
                // isLoad becomes true only after a successful load, and later reloads pass that
                // value to Response.
                isLoad = true;
                // All three layouts are emptied first, so a reload replaces the chips instead of
                // appending a second set.
                flRecent.removeAllViews();
                flHot.removeAllViews();
                flCategory.removeAllViews();
                // The clear icon is visible only while there is recent history to clear; a null or
                // empty list hides it.
                ivClear.setVisibility(result.data == null || result.data.isEmpty() ? View.GONE : View.VISIBLE);
                addWords(flRecent, result.data);
                addWords(flHot, result.data1);
                // A null category list leaves that row empty, as addWords does for the other two.
                if (result.data2 != null) {
                    for (HomeGoodsCategory item : result.data2) {
                        addChip(flCategory, item.type_name).setOnClickListener(
                                v -> GoodsListActivity.launch(mActivity, item.type_name, item.parent_id, item.type_id));
                    }
                }
            }

            @Override
            public void onErrorShow(String msg) {
                showError(msg);
            }
        });
    }

    /**
     * A null list adds nothing. Each word becomes a chip that opens the result page for that exact
     * word.
     */
    private void addWords(FlowLayout flowLayout, List<SearchHotItem> data) {
        if (data == null) {
            return;
        }
        for (SearchHotItem item : data) {
            addChip(flowLayout, item.name).setOnClickListener(v -> SearchResultActivity.launch(mActivity, item.name));
        }
    }

    private TextView addChip(FlowLayout flowLayout, String name) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right margin is 0, so the gap between chips comes only from each chip's 12 dp left
        // margin. Every dp value is converted to pixels through DpUtil.
        params.setMargins(DpUtil.dip2px(mContext, 12), DpUtil.dip2px(mContext, 5), 0, DpUtil.dip2px(mContext, 5));
        TextView tv = new TextView(mContext);
        tv.setPadding(DpUtil.dip2px(mContext, 15), DpUtil.dip2px(mContext, 3), DpUtil.dip2px(mContext, 15), DpUtil.dip2px(mContext, 3));
        tv.setText(name);
        tv.setSingleLine();
        tv.setTextSize(14);
        tv.setTextColor(getResources().getColor(R.color.black_title_color));
        tv.setBackgroundResource(R.drawable.shape_gray50);
        flowLayout.addView(tv, params);
        return tv;
    }

    /**
     * Clears the server-side search history, then reloads the page on success.
     */
    private void clean() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        // onErrorShow is not overridden, so a failed clear never calls showError and the page
        // stays as it was.
        new RxHttp<>().send(ApiManager.getService().getRemoveSearch(map), new Response<BaseResult>(mActivity) {
            @Override
            public void onSuccess(BaseResult data) {
                // The reload rebuilds all three lists, and the clear icon hides once the history
                // comes back empty.
                loadData();
            }
        });
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // SearchResultActivity posts this event whenever results arrive, so coming back here shows
        // the updated history.
        if (event instanceof UpdateHistorySearch) {
            loadData();
        }
    }
}
