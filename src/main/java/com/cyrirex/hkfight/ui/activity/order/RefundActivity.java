/*
 * Hosts a single RefundFragment in the shared content container under a fixed back title, and
 * loads nothing itself.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.fragment.order.RefundFragment;
import com.kd.dfyh.R;

/**
 * 退款/售后 list.
 */
public class RefundActivity extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, RefundActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("退款/售后");
        // Adding only on a fresh start stops a second fragment from being stacked on recreation,
        // when the fragment manager restores the first one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_container, RefundFragment.newInstance()).commit();
        }
    }

    @Override
    public void loadData() {
    }
}
