package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter1;
import com.cyrirex.hkfight.base.BaseListActivity;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.GirdSpace;
import com.kd.dfyh.R;

import java.util.TreeMap;

/**
 * Searches one merchant's goods by keyword (merchant_search); an empty keyword lists them all.
 */
public class MerchantSearchGoodsListActivity extends BaseListActivity {

    private RecyclerView recyclerView;
    private EditText etSearch;
    private int merchant_id;
    private String keyword = "";

    public static void launch(Activity activity, int merchant_id) {
        Intent intent = new Intent(activity, MerchantSearchGoodsListActivity.class);
        intent.putExtra("merchant_id", merchant_id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_search_goods;
    }

    @Override
    protected int getToolbarLayout() {
        return -1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        merchant_id = getIntent().getIntExtra("merchant_id", -1);
        etSearch = findViewById(R.id.et_search);
        etSearch.setHint("搜索店内商品");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new GirdSpace(DpUtil.dip2px(mContext, 10), true));
        mAdapter = new HomeGoodsAdapter1();
        mAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            loadData();
        }, recyclerView);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_right).setOnClickListener(v -> search());
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        keyword = etSearch.getText().toString().trim();
        page = 0;
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("merchant_id", merchant_id + "");
        map.put("keyword", keyword);
        map.put("count", PageSize + "");
        map.put("page", page + "");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<HomeGoods>>().send(ApiManager.getService().getMerchantSearch(map),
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
}
