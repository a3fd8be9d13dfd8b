/*
 * Shows a coupon screen with two tabs, each holding a CouponCenterFragment created with index 0 or
 * 1 and paged by a ViewPager linked to a TabLayout. initView sets the back-bar title, and loadData
 * builds the fragments and their titles, attaches the adapter and links the tabs. It then calls
 * reflex, which waits for the tabs to be laid out and adds side margins to each tab so the tab is
 * as wide as its text.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.cyrirex.hkfight.adapter.viewpager.GoodsDetailPagerAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseFragment;
import com.cyrirex.hkfight.ui.fragment.home.CouponCenterFragment;
import com.cyrirex.hkfight.util.DpUtil;
import com.kd.dfyh.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CouponCenterActivity  extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    /**
     * Fragments in tab order; position i pairs with title i in the list built in loadData.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private GoodsDetailPagerAdapter adapter;

    public static void launch(Activity activity){
        Intent intent = new Intent(activity,CouponCenterActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void initView(Bundle saveInstanceState) {
        setBackTitle("领券中心");
    }

    @Override
    public void loadData() {
        // Index 0 goes to the first tab and index 1 to the second, matching the two titles added
        // below.
        fragmentList.add(CouponCenterFragment.newInstance(0));
        fragmentList.add(CouponCenterFragment.newInstance(1));

        List<String> strings = new ArrayList<>();
        strings.add("建筑e院 ");
        strings.add("商家");

        // The adapter takes both lists and matches them by position, so they must hold the same
        // number of entries in the same order.
        adapter = new GoodsDetailPagerAdapter(getSupportFragmentManager(), fragmentList, strings);
        viewpager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter's titles, so it must run after
        // setAdapter, and reflex needs those tabs to exist.
        tablayout.setupWithViewPager(viewpager);

        reflex(tablayout);

    }
    /**
     * Posting to the TabLayout runs the body after the pending layout pass. The first child is the
     * row that holds the tab views. Each tab's private mTextView field is read by reflection. If
     * that field is absent, the loop stops at that tab and leaves the earlier tabs changed.
     */
    public void reflex(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {

                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabsLinearLayout = (LinearLayout) tabLayout.getChildAt(0);

                    DpUtil.dip2px(tabLayout.getContext(), 10);

                    for (int i = 0; i < mTabsLinearLayout.getChildCount(); i++) {
                        View tabView = mTabsLinearLayout.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so the tab's spacing comes only from the margins set
                        // below.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为想要的效果是字多宽线就多宽，所以测量mTextView的宽度
                        int width = tabView.getWidth();
                        // A width of 0 means the tab has not been laid out yet. Measuring with 0,0
                        // passes UNSPECIFIED specs, and the text's measured width is used instead.
                        if (width == 0) {
                            tabView.measure(0,0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为tab宽度与文字宽度之差的一半  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The margin is half the gap between tab and text width: a 200px tab with
                        // 80px text gets 60px on each side.
                        params.leftMargin = (width-mTextView.getWidth())/2;
                        params.rightMargin = params.leftMargin;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public int getLayoutId() {
        // The screen's layout resource, which must contain the viewpager and tablayout ids bound
        // above.
        return R.layout.activity_collect;
    }

    @Override
    public void initListener() {

    }

}
