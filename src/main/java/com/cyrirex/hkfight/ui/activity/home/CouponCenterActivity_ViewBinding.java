/*
 * Binds CouponCenterActivity's pager and tab views by id, and clears them again on unbind.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.kd.dfyh.R;

public class CouponCenterActivity_ViewBinding implements Unbinder {
  private CouponCenterActivity target;

  /**
   * Uses the activity window's decor view as the root to search.
   */
  public CouponCenterActivity_ViewBinding(CouponCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id under source, casts it to the given class, and fails if the
   * view is missing.
   */
  public CouponCenterActivity_ViewBinding(CouponCenterActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CouponCenterActivity target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tablayout = null;
  }
}
