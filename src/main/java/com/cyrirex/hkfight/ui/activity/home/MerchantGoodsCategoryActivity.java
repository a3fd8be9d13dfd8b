/*
 * Lists one merchant's goods categories as plain text rows and opens that merchant's goods list
 * for a tapped row. launch passes the merchant id, and initView reads it and binds an adapter that
 * starts empty. loadData signs a request carrying only that id, then either replaces the adapter's
 * rows with the response or shows the error state. Each row's click passes its own HomeCategory
 * together with the same merchant id.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.net.HomeCategory;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;

import java.util.TreeMap;

/**
 * A merchant's goods categories (merchant_category); a row opens MerchantGoodsListActivity.
 */
public class MerchantGoodsCategoryActivity extends BaseActivity {

    private int merchant_id;
    private BaseQuickAdapter<HomeCategory, BaseViewHolder> adapter;

    public static void launch(Activity activity, int merchant_id) {
        Intent intent = new Intent(activity, MerchantGoodsCategoryActivity.class);
        intent.putExtra("merchant_id", merchant_id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_goods_category;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("商品分类");
        // -1 stands for a missing extra, yet it is still sent in the request as "-1".
        merchant_id = getIntent().getIntExtra("merchant_id", -1);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The platform's simple_list_item_1 layout supplies the single text1 view that convert
        // fills. The null data makes the list start empty until loadData replaces it.
        adapter = new BaseQuickAdapter<HomeCategory, BaseViewHolder>(android.R.layout.simple_list_item_1, null) {
            @Override
            protected void convert(BaseViewHolder helper, HomeCategory item) {
                helper.setText(android.R.id.text1, item.getType_name());
                // The listener is set again on every bind, so a recycled row always opens the
                // category it currently shows.
                helper.itemView.setOnClickListener(v -> MerchantGoodsListActivity.launch(mActivity, item, merchant_id));
            }
        };
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("merchant_id", merchant_id + "");
        // The sign is computed before it is added, so it covers only merchant_id. TreeMap iterates
        // keys in sorted order, so the signed input does not depend on insertion order.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<HomeCategory>>().send(ApiManager.getService().getMerchantCategory(map),
                new Response<BaseListResult<HomeCategory>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<HomeCategory> result) {
                        // On success the page switches to its content state before the rows are
                        // replaced; on failure showError switches it to the error state instead.
                        showContent();
                        adapter.setNewData(result.data);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }
}
