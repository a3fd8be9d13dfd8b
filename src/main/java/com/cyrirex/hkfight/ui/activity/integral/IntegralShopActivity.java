/*
 * Hosts IntegralShopFragment in the generic content container under a back title. loadData is
 * empty, so the activity itself fetches nothing.
 */
package com.cyrirex.hkfight.ui.activity.integral;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.fragment.IntegralShopFragment;
import com.kd.dfyh.R;

/**
 * 积分商城: hosts IntegralShopFragment.
 */
public class IntegralShopActivity extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, IntegralShopActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("积分商城");
        // After recreation the fragment manager restores the earlier fragment, so adding it again
        // would show two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_container, new IntegralShopFragment()).commit();
        }
    }

    @Override
    public void loadData() {
    }
}
