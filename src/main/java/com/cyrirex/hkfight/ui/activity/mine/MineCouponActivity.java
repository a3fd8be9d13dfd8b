/*
 * Shows the user's coupons in three tabs driven by one fragment class. Each MineCouponFragment
 * instance receives its tab index as the coupon status it lists.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.cyrirex.hkfight.adapter.viewpager.MerchantPagerAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseFragment;
import com.cyrirex.hkfight.ui.fragment.mine.MineCouponFragment;
import com.google.android.material.tabs.TabLayout;
import com.kd.dfyh.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的优惠券: unused (0), used (1) and expired (2), the types Coupondapter styles.
 */
public class MineCouponActivity extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MineCouponActivity.class));
    }

    @Override
    public int getLayoutId() {
        // Reuses the collect screen's tab-and-pager layout, which supplies the viewpager and
        // tablayout ids looked up below.
        return R.layout.activity_collect;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("我的优惠券");
        List<BaseFragment> fragments = new ArrayList<>();
        // Index i is both the tab position and the status passed to the fragment, so i = 1 gives
        // the second tab, titled 已使用. Adding a tab means extending both the loop bound and the
        // title list.
        for (int i = 0; i < 3; i++) {
            fragments.add(MineCouponFragment.newInstance(i));
        }
        ViewPager viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(new MerchantPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList("未使用", "已使用", "已过期")));
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewpager);
    }

    @Override
    public void loadData() {
    }
}
