/*
 * Binds eleven views from IntegralDetailActivity's layout into the activity's fields, and unbind
 * later sets all of them back to null. One constructor looks the views up under the window's decor
 * view. The other takes any root view, so it works with whatever view tree holds these ids. The
 * instance keeps the target only until unbind.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cyrirex.hkfight.weight.StickyNestedScrollLayout;
import com.kd.dfyh.R;

/**
 * Holds the target activity until unbind; a null target marks these bindings as already cleared.
 */
public class IntegralDetailActivity_ViewBinding implements Unbinder {
  private IntegralDetailActivity target;

  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
    // The decor view is the top of the activity's window, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target, View source) {
    this.target = target;

    // Each lookup must succeed: the quoted field name is used in the error when the id is missing
    // or the view has another type.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'nestedScrollview'", NestedScrollView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", StickyNestedScrollLayout.class);
    target.tvCanuse = Utils.findRequiredViewAsType(source, R.id.tv_canuse, "field 'tvCanuse'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvNoCanUse = Utils.findRequiredViewAsType(source, R.id.tv_noCanUse, "field 'tvNoCanUse'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralDetailActivity target = this.target;
    // A second unbind throws here rather than silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the instance no longer
    // holds the activity.
    this.target = null;

    target.llRoot = null;
    target.nestedScrollview = null;
    target.tablayout = null;
    target.viewpager = null;
    target.rootView = null;
    target.tvCanuse = null;
    target.tvShop = null;
    target.tvSign = null;
    target.tvNoCanUse = null;
    target.tvShare = null;
    target.tvEvaluation = null;
  }
}
