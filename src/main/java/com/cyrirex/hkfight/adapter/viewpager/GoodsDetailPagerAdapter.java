/*
 * Feeds a ViewPager from a fixed list of fragments and a parallel list of tab titles, matched by
 * position.
 */
package com.cyrirex.hkfight.adapter.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyrirex.hkfight.base.BaseFragment;

import java.util.List;

/**
 * Pages of fragments with their tab titles.
 */
public class GoodsDetailPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;
    private final List<String> titles;

    public GoodsDetailPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        // With this behaviour only the page on screen is resumed and the other pages stop at
        // started, so a page's onResume runs only when it is selected.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles list, or a position past its end, gives no title. For example, three
        // fragments with two titles leave the third tab untitled.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
