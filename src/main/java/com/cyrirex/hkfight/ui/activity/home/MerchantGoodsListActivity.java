/*
 * Shows the goods of one merchant within one category by hosting MerchantGoodsFragment in the
 * content container. launch passes the category as the Parcelable "item" along with the merchant
 * id. initView reads both, uses the category name as the title, and adds the fragment only on
 * first creation.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.bean.net.HomeCategory;
import com.cyrirex.hkfight.ui.fragment.home.MerchantGoodsFragment;
import com.kd.dfyh.R;

public class MerchantGoodsListActivity extends BaseActivity {

    HomeCategory item;
    int merchant_id;
    public static void launch(Activity activity, HomeCategory item, int merchant_id) {
        Intent intent = new Intent(activity, MerchantGoodsListActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("merchant_id", merchant_id);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //商店的商品列表

        item = getIntent().getParcelableExtra("item");
        // A missing merchant_id extra becomes -1.
        merchant_id = getIntent().getIntExtra("merchant_id", -1);
        // Requires the "item" extra; launch always sets it.
        setBackTitle(item.getType_name());
        // A recreated activity keeps the fragment that was restored with it.
        if (savedInstanceState != null) {
            return;
        }

        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_container, MerchantGoodsFragment.newInstance(merchant_id, item.getType_id()))
                .commit();
    }

    /**
     * Left empty, so this screen makes no requests of its own.
     */
    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_content;
    }
}
