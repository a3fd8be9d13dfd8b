/*
 * Feeds a ViewPager from a given list of fragments by position, without tab titles.
 */
package com.cyrirex.hkfight.adapter.viewpager;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Untitled pages of the points-goods screen (goods, then its picture-text detail).
 */
public class IntegralGoodsDetailPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public IntegralGoodsDetailPagerAdapter(FragmentManager fm, Activity activity, List<Fragment> fragments) {
        // Only the visible page is resumed; the other pages stay at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count is read from the list on every call, so the list must not change while the
        // pager shows it.
        return fragments.size();
    }
}
