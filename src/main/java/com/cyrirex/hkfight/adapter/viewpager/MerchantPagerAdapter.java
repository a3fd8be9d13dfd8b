/*
 * Adds nothing to GoodsDetailPagerAdapter: it keeps the same fragment list, titles by position and
 * resume-only-current behaviour under its own type name.
 */
package com.cyrirex.hkfight.adapter.viewpager;

import androidx.fragment.app.FragmentManager;

import com.cyrirex.hkfight.base.BaseFragment;

import java.util.List;

/**
 * Titled fragment pages (shop, order and favourite tabs).
 */
public class MerchantPagerAdapter extends GoodsDetailPagerAdapter {

    public MerchantPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
