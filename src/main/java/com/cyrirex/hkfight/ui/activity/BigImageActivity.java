/*
 * launch passes the url array and the start index as extras. initView builds a PagerAdapter that
 * creates one tap-to-close ImageView per page, plus a listener that keeps the "n/total" label in
 * step with the pager.
 */
package com.cyrirex.hkfight.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.global.ImageUtil;
import com.kd.dfyh.R;

/**
 * Full-screen pager over image urls, opened at the given index; a tap closes it.
 */
public class BigImageActivity extends BaseActivity {

    public static void launch(Activity activity, String[] urls, int index) {
        Intent intent = new Intent(activity, BigImageActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    protected int getToolbarLayout() {
        return -1;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String[] urls = getIntent().getStringArrayExtra("urls");
        ViewPager viewPager = findViewById(R.id.viewpager);
        TextView tvIndex = findViewById(R.id.tv_index);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The "urls" extra must be present, since getCount reads its length; launch always
                // supplies it.
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(mContext);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping any image closes the whole screen.
                image.setOnClickListener(v -> finish());
                ImageUtil.loadNet(mContext, image, urls[position]);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages the pager drops are removed from the container here, so only the pages
                // ViewPager keeps stay attached.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + urls.length);
            }
        });
        int index = getIntent().getIntExtra("index", 0);
        // The label is set by hand because moving to the page that is already current (index 0)
        // fires no onPageSelected. For index 2 of 5 urls it shows "3/5".
        tvIndex.setText((index + 1) + "/" + urls.length);
        viewPager.setCurrentItem(index);
    }
}
