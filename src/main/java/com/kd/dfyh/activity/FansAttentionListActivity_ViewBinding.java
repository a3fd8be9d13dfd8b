/*
 * Binds FansAttentionListActivity's toolbar, title, tab layout and pager fields to their views and
 * clears them on unbind.
 */
package com.kd.dfyh.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.kd.dfyh.R;

public class FansAttentionListActivity_ViewBinding implements Unbinder {
    private FansAttentionListActivity target;

    @UiThread
    public FansAttentionListActivity_ViewBinding(FansAttentionListActivity target) {
        // Searches the activity's whole window from its decor view, so the content view must
        // already be set when binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FansAttentionListActivity_ViewBinding(FansAttentionListActivity target, View source) {
        this.target = target;

        // Each lookup fails if its id is missing or the view has another type, naming the field in
        // the error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        FansAttentionListActivity target = this.target;
        // A second unbind throws because the target reference is already null, and the four fields
        // are nulled only on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
