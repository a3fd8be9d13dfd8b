/*
 * Hosts the cart screen. It can hide its title bar, builds a hidden two-tab bar, and puts one
 * CartGoodsFragment into the R.id.viewpager container, which is a FrameLayout rather than a pager.
 * The tab listener passes tab choices to that child by calling setType with MENTION or
 * DIRECT_MAIL, so the child reference must be set in initView before any tab event arrives.
 * loadData does nothing here; the child loads its own data.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.cyrirex.hkfight.adapter.viewpager.GoodsDetailPagerAdapter;
import com.cyrirex.hkfight.base.BaseFragment;
import com.kd.dfyh.R;

import java.util.ArrayList;
import java.util.List;

public class CartFragment extends BaseFragment {

    /**
     * Values for the "type" argument. Only NOT_TITLE is tested, and it hides llTitle; any other
     * value leaves the title shown.
     */
    public static final int NOT_TITLE = 0;
    public static final int HAVA_TITLE = 1;
    @BindView(R.id.viewpager)
    FrameLayout viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;


    private GoodsDetailPagerAdapter adapter;
    private int type;
    /**
     * The single child list fragment. initView first looks it up in the child fragment manager, so
     * a restored instance is reused.
     */
    CartGoodsFragment fragment;

    public static CartFragment newInstance(int type) {
        CartFragment fragment = new CartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_cart;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        type = getArguments().getInt("type");
        if (type == NOT_TITLE) {
            llTitle.setVisibility(View.GONE);
        }
        List<String> titleList = new ArrayList<>();
        titleList.add("自提");
        titleList.add("直邮");
        // The bar is hidden but still holds the two tabs whose titles the listener below maps to
        // delivery types.
        tablayout.setVisibility(View.GONE);
        tablayout.addTab(tablayout.newTab().setText("自提"));
        tablayout.addTab(tablayout.newTab().setText("直邮"));
        // Looking up the container first keeps a restored child instead of adding a second one. A
        // newly created child starts with type 1, which equals CartGoodsFragment.DIRECT_MAIL.
        fragment = (CartGoodsFragment) getChildFragmentManager().findFragmentById(R.id.viewpager);
        if (fragment == null) {
            fragment = CartGoodsFragment.newInstance(1);
            getChildFragmentManager().beginTransaction().add(R.id.viewpager, fragment).commit();
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Dispatch goes by the tab's text, so these strings must match the ones added in
                // initView; any other title leaves the child's type unchanged.
                String title = tab.getText().toString();
                if ("直邮".equals(title)) {
                    fragment.setType(CartGoodsFragment.DIRECT_MAIL);
                } else if ("自提".equals(title)) {
                    fragment.setType(CartGoodsFragment.MENTION);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void loadData() {

    }

}
