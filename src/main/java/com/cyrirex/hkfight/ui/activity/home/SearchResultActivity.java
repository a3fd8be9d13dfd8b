/*
 * Shows goods matching a keyword in the inherited grid, with a row of scope tabs and a FilterView.
 * The keyword comes from the intent and can be replaced by a new search from the field; a tab
 * narrows results through category. loadData always sends the paging fields plus keyword and
 * category through loadSorted. Every result that passes through send posts UpdateHistorySearch, so
 * SearchActivity reloads its history.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.eventbus.UpdateHistorySearch;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsGridActivity;
import com.cyrirex.hkfight.weight.FilterView;
import com.kd.dfyh.R;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * Goods found by keyword (goods_list_category), optionally limited to one scope tab
 * (category 1 上水自提, 2 屯门自提, 3 香港直邮; "" = all) and sorted through the FilterView.
 */
public class SearchResultActivity extends GoodsGridActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_water_supply)
    TextView tvWaterSupply;
    @BindView(R.id.tv_trick_supply)
    TextView tvTrickSupply;
    @BindView(R.id.tv_hk_mail)
    TextView tvHkMail;
    @BindView(R.id.filter_view)
    FilterView filter_view;
    private String keyword;
    /**
     * An empty string means all scopes; otherwise it holds "1", "2" or "3", set only by
     * selectScope.
     */
    private String category = "";

    public static void launch(Context context, String keyword) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected int getToolbarLayout() {
        return -1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        keyword = getIntent().getStringExtra("keyword");
        etSearch.setText(keyword);
        initGrid();
        // The filter view gets the same keyword the grid searches for, with its second argument
        // empty.
        filter_view.setFilterCondition(keyword, "");
    }

    @Override
    public void initListener() {
        super.initListener();
        filter_view.setOnFilterListener(this);
        // Only Enter's key-down searches, and returning true consumes it so the key-up does not
        // search twice.
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                search();
                return true;
            }
            return false;
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = pageMap();
        map.put("keyword", keyword);
        map.put("category", category);
        loadSorted(map);
    }

    private void search() {
        String key = etSearch.getText().toString().trim();
        // A blank field keeps the previous keyword and its results.
        if (TextUtils.isEmpty(key)) {
            tsg("请输入关键字");
            return;
        }
        keyword = key;
        // type_child_ids is cleared for the new keyword, but category is left as it is, so the
        // selected scope tab still applies.
        type_child_ids = "";
        filter_view.setFilterCondition(keyword, "");
        reload();
    }

    /** The server puts the keyword first in the user's search history; the search screens then reload it. */
    @Override
    protected void send(Observable<BaseListResult<HomeGoods>> call) {
        // doOnNext posts the event for every emitted result, later pages included, before the
        // parent's handling receives that result.
        super.send(call.doOnNext(result -> EventBus.getDefault().post(new UpdateHistorySearch())));
    }

    /** Selects a scope tab; tapping the selected one again shows all scopes. */
    private void selectScope(TextView tab, String value) {
        // For example, with category "1", tapping tab 1 again sets it to "" (all scopes), while
        // tapping tab 3 sets it to "3".
        category = category.equals(value) ? "" : value;
        // All three tabs are first reset to gray and then only the selected one is recolored. At
        // most one tab is highlighted, and none while all scopes show.
        int gray = getResources().getColor(R.color.grayText);
        tvWaterSupply.setTextColor(gray);
        tvTrickSupply.setTextColor(gray);
        tvHkMail.setTextColor(gray);
        if (!category.isEmpty()) {
            tab.setTextColor(getResources().getColor(R.color.baseColor));
        }
        // Every tap reloads the grid with the new category.
        reload();
    }

    @OnClick({R.id.tv_right, R.id.tv_water_supply, R.id.tv_trick_supply, R.id.tv_hk_mail, R.id.iv_back})
    public void onClick(View view) {
        // Every id in the @OnClick list has its own case here.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                search();
                break;
            case R.id.tv_water_supply:
                selectScope(tvWaterSupply, "1");
                break;
            case R.id.tv_trick_supply:
                selectScope(tvTrickSupply, "2");
                break;
            case R.id.tv_hk_mail:
                selectScope(tvHkMail, "3");
                break;
        }
    }
}
