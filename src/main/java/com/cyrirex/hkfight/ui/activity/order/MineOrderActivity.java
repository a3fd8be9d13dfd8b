/*
 * Shows the user's orders in five tabs backed by a ViewPager, one OrderFragment per order
 * category, and opens on the tab index passed to launch.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.cyrirex.hkfight.adapter.viewpager.MerchantPagerAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseFragment;
import com.cyrirex.hkfight.ui.fragment.order.OrderFragment;
import com.google.android.material.tabs.TabLayout;
import com.kd.dfyh.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的订单: one OrderFragment per tab; tab i is OrderFragment category i (0 all .. 4 finished).
 */
public class MineOrderActivity extends BaseActivity {

    /**
     * tab is a page index from 0 to 4, in the same order as the titles below.
     */
    public static void launch(Activity activity, int tab) {
        Intent intent = new Intent(activity, MineOrderActivity.class);
        intent.putExtra("tab", tab);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Reuses the activity_collect layout, which must contain the viewpager and tablayout ids
        // looked up below.
        return R.layout.activity_collect;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("我的订单");
        // The titles must stay in the same order as the fragments built by the loop, because the
        // adapter pairs them by position.
        List<String> titles = Arrays.asList("全部", "待付款", "待发货", "待收货", "已完成");
        List<BaseFragment> fragments = new ArrayList<>();
        // This loop relies on ALL through FINISH being consecutive integers, which gives five
        // fragments.
        for (int i = OrderFragment.ALL; i <= OrderFragment.FINISH; i++) {
            fragments.add(OrderFragment.newInstance(i));
        }
        ViewPager viewpager = findViewById(R.id.viewpager);
        TabLayout tablayout = findViewById(R.id.tablayout);
        viewpager.setAdapter(new MerchantPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // The tab labels come from the titles that the adapter supplies.
        tablayout.setupWithViewPager(viewpager);
        // ViewPager clamps the index to the page range, and a missing extra gives the first tab.
        viewpager.setCurrentItem(getIntent().getIntExtra("tab", 0));
    }

    @Override
    public void loadData() {
    }
}
