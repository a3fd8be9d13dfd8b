/*
 * Hosts CartFragment in a plain screen with a back title. launch sends a user who is not logged in
 * to SelectLoginWayActivity instead of opening the cart. The fragment is added to
 * content_container only on a first creation. loadData is overridden to do nothing.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.fragment.CartFragment;
import com.kd.dfyh.R;

public class CartActivity extends BaseActivity {
    public static void launch(Activity activity) {
        if (!GlobalParam.getUserLogin()) {
            SelectLoginWayActivity.launch(activity,true);
            return;
        }
        Intent intent = new Intent(activity, CartActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("购物车");
        // A recreated activity keeps the fragment that was restored with it.
        if (savedInstanceState != null) {
            return;
        }
        // Adding the fragment without the check above would put a second CartFragment in the same
        // container after recreation.
        getSupportFragmentManager().beginTransaction().add(R.id.content_container, CartFragment.newInstance(0)).commit();
    }

    @Override
    public void loadData() {
    }


}
