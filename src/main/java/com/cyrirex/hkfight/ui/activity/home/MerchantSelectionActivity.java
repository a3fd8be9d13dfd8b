/*
 * Shows the merchant list by placing MineCollectShopFragment, in its LIST mode, into the generic
 * content container. loadData is empty, so the activity itself fetches nothing.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.fragment.mine.MineCollectShopFragment;
import com.kd.dfyh.R;

/**
 * Merchant selection: the merchant list (merchant_list) on its own screen.
 */
public class MerchantSelectionActivity extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MerchantSelectionActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_content;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("商家精选");
        // A recreated activity keeps the fragment that was restored with it.
        if (savedInstanceState != null) {
            return;
        }
        // Adding again after recreation would stack a second fragment over the restored one, so
        // the transaction runs only on a fresh start.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_container, MineCollectShopFragment.newInstance(MineCollectShopFragment.LIST))
                .commit();
    }
}
