/*
 * Searches within one merchant's goods and shows the results in the inherited grid. The keyword
 * starts empty, so the first loadData lists without a filter. Enter or the right-hand button trims
 * the field into keyword, resets page to 0 and loads again. Every request carries the pageMap
 * fields plus merchant_id and keyword, is signed, and goes to the parent's send.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsGridActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;

import java.util.TreeMap;

/**
 * Searches one merchant's goods by keyword (merchant_search); an empty keyword lists them all.
 */
public class MerchantSearchGoodsListActivity extends GoodsGridActivity {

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
        // -1 is returned in place of a toolbar layout; this screen's layout provides its own back
        // view and search field.
        return -1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        merchant_id = getIntent().getIntExtra("merchant_id", -1);
        etSearch = findViewById(R.id.et_search);
        etSearch.setHint("搜索店内商品");
        initGrid();
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_right).setOnClickListener(v -> search());
        // Only the key-down of Enter searches, so the matching key-up does not trigger a second
        // search; returning true consumes the event.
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
        // Resetting page first makes a new keyword start from the first page instead of continuing
        // the previous keyword's paging.
        page = 0;
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = pageMap();
        map.put("merchant_id", merchant_id + "");
        map.put("keyword", keyword);
        // sign is put last so it covers merchant_id, keyword and every field pageMap added.
        map.put("sign", SignUtil.getMd5(map));
        send(ApiManager.getService().getMerchantSearch(map));
    }
}
