/*
 * Shows another user's profile as two tabs over a ViewPager: that user's published posts first,
 * then the collected ones. The user id comes from the intent extra otherUserId, 0 when absent.
 * Each page fragment is built from that id plus a fixed second argument, 1 for the published page
 * and 4 for the favourite page. TabLayout takes its tab labels from the adapter's page titles.
 */
package com.garlaren.taxiu.ui.activity.referral;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garlaren.taxiu.R;
import com.garlaren.taxiu.ui.fragment.referral.HomePageFavoriteFragment;
import com.garlaren.taxiu.ui.fragment.referral.HomePagePublishFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 个人主页 of the author given as extra "otherUserId": the author's published and collected videos,
 * each page with the author's header.
 */
public class HomepageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        final int otherUserId = getIntent().getIntExtra("otherUserId", 0);
        ViewPager viewPager = findViewById(R.id.vp_content);
        // FragmentPagerAdapter calls getItem only when its fragment manager holds no fragment for
        // that page yet, so each page is created once and then reused.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? HomePagePublishFragment.newInstance(otherUserId, 1) : HomePageFavoriteFragment.newInstance(otherUserId, 4);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "发布" : "收藏";
            }
        });
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
    }
}
