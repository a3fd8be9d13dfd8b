/*
 * Shows MineBalanceFragment inside the shared content container with a back title. The fragment
 * does all the loading, so loadData is empty.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.fragment.mine.MineBalanceFragment;
import com.kd.dfyh.R;

/**
 * 我的余额: balance and its records.
 */
public class MineBalanceActivity extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MineBalanceActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("我的余额");
        // Skipped on restore, because the fragment manager has already brought the fragment back.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_container, new MineBalanceFragment()).commit();
        }
    }

    @Override
    public void loadData() {
    }
}
