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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter1;
import com.cyrirex.hkfight.base.BaseListActivity;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.eventbus.UpdateHistorySearch;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.OnFilterListener;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.FilterView;
import com.cyrirex.hkfight.weight.GirdSpace;
import com.kd.dfyh.R;

import java.util.ArrayList;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Goods found by keyword (goods_list_category), optionally limited to one scope tab
 * (category 1 上水自提, 2 屯门自提, 3 香港直邮; "" = all) and sorted through the FilterView.
 */
public class SearchResultActivity extends BaseListActivity implements OnFilterListener {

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
    private RecyclerView recyclerView;
    private String keyword;
    private String category = "";
    private String sort = "0";
    private String type_child_ids = "";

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
        saveHistory();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new GirdSpace(DpUtil.dip2px(mContext, 10), true));
        mAdapter = new HomeGoodsAdapter1();
        mAdapter.bindToRecyclerView(recyclerView);
        filter_view.setFilterCondition(keyword, "");
    }

    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            loadData();
        }, recyclerView);
        filter_view.setOnFilterListener(this);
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
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("keyword", keyword);
        map.put("category", category);
        map.put("count", PageSize + "");
        map.put("page", page + "");
        map.put("sort", sort);
        map.put("type_child_ids", type_child_ids);
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<HomeGoods>>().send(ApiManager.getService().getGoodsList(map),
                new Response<BaseListResult<HomeGoods>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<HomeGoods> result) {
                        showContent();
                        setData(result.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorResult(e);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }

    private void search() {
        String key = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            tsg("请输入关键字");
            return;
        }
        keyword = key;
        saveHistory();
        type_child_ids = "";
        filter_view.setFilterCondition(keyword, "");
        reload();
    }

    /** The keyword goes first in the search history (GlobalParam); the search screens reload it. */
    private void saveHistory() {
        ArrayList<String> history = GlobalParam.getSearchHistory();
        history.remove(keyword);
        history.add(0, keyword);
        GlobalParam.setSearchHistory(history);
        EventBus.getDefault().post(new UpdateHistorySearch());
    }

    private void reload() {
        page = 0;
        loadData();
        recyclerView.scrollToPosition(0);
    }

    /** Selects a scope tab; tapping the selected one again shows all scopes. */
    private void selectScope(TextView tab, String value) {
        category = category.equals(value) ? "" : value;
        int gray = getResources().getColor(R.color.grayText);
        tvWaterSupply.setTextColor(gray);
        tvTrickSupply.setTextColor(gray);
        tvHkMail.setTextColor(gray);
        if (!category.isEmpty()) {
            tab.setTextColor(getResources().getColor(R.color.baseColor));
        }
        reload();
    }

    @OnClick({R.id.tv_right, R.id.tv_water_supply, R.id.tv_trick_supply, R.id.tv_hk_mail, R.id.iv_back})
    public void onClick(View view) {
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

    @Override
    public void onComplex() {
        sort = "0";
        reload();
    }

    @Override
    public void onSaleVolume(boolean isDown) {
        sort = isDown ? "2" : "1";
        reload();
    }

    @Override
    public void onPrice(boolean isDown) {
        sort = isDown ? "4" : "3";
        reload();
    }

    @Override
    public void onCategray(String ids) {
        type_child_ids = ids;
        reload();
    }
}
