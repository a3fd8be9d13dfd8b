/*
 * Shows collected goods and collected shops as two swipeable tabs. It builds one fragment per tab
 * and hands them, with the tab titles, to MerchantPagerAdapter. Linking the TabLayout to the
 * ViewPager keeps tab taps and swipes in step.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.cyrirex.hkfight.adapter.viewpager.MerchantPagerAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseFragment;
import com.cyrirex.hkfight.ui.fragment.mine.MineCollectGoodsFragment;
import com.cyrirex.hkfight.ui.fragment.mine.MineCollectShopFragment;
import com.google.android.material.tabs.TabLayout;
import com.kd.dfyh.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的收藏: collected goods and collected shops.
 */
public class MineCollectActivity extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MineCollectActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("我的收藏");
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new MineCollectGoodsFragment());
        // The shop-list fragment is reused here in its COLLECT mode rather than as a separate
        // class.
        fragments.add(MineCollectShopFragment.newInstance(MineCollectShopFragment.COLLECT));
        ViewPager viewpager = findViewById(R.id.viewpager);
        // Titles pair with fragments by index, so both lists must keep the same order and length.
        // For example, index 1 is the shop fragment under the title 店铺.
        viewpager.setAdapter(new MerchantPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList("商品", "店铺")));
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewpager);
    }

    @Override
    public void loadData() {
    }
}
