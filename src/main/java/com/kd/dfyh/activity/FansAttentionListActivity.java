/*
 * Shows a titled screen with two tabs, 关注 and 粉丝, each a BokeUserListFragment for the same author
 * with type 0 and type 1. The Intent supplies the author id, the starting tab and the title text.
 * The pager adapter hands out the pre-built fragments in list order, each with the title at the
 * same index.
 */
package com.kd.dfyh.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.kd.dfyh.R;

import java.util.ArrayList;
import java.util.List;

public class FansAttentionListActivity extends BaseActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tablayout) TabLayout tabLayout;
    @BindView(R.id.vp_content) ViewPager viewPager;
    private int mAuthorId;
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_attention_list);
        ButterKnife.bind(this);
        // authorId defaults to -1 and type to 0, which opens the first tab.
        mAuthorId = getIntent().getIntExtra("authorId", -1);
        int type = getIntent().getIntExtra("type", 0);
        String name = getIntent().getStringExtra("boke_name");
        tvTitle.setText(TextUtils.isEmpty(name) ? "" : name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.mipmap.back_white_hk);//返回键图标
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // List index equals the fragment type, so the Intent's type also serves as the tab index
        // for setCurrentItem.
        fragments.add(BokeUserListFragment.newInstance(0, mAuthorId));
        fragments.add(BokeUserListFragment.newInstance(1, mAuthorId));
        titles.add("关注");
        titles.add("粉丝");

        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        viewPager.setCurrentItem(type);
        // Linking the tabs to the pager builds one tab per page from getPageTitle, so titles must
        // stay in step with fragments.
        tabLayout.setupWithViewPager(viewPager);
    }

}
