/*
 * Wires MainActivity's annotated view fields and its five tab click listeners to views found under
 * a root view. unbind reverses both steps. Binding must come before any use of the fields, and
 * unbind may run only once.
 */
package com.cyrirex.hkfight;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kd.dfyh.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the bound flag: it is non-null from construction until unbind.
   */
  private MainActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View homeClickView;
  private View categoryClickView;
  private View communityClickView;
  private View cartClickView;
  private View mineClickView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type. The
    // description string names the field in that error.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'ivCategory'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.ivCommunity = Utils.findRequiredViewAsType(source, R.id.iv_community, "field 'ivCommunity'", ImageView.class);
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", TextView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.tv_cart_number = Utils.findRequiredViewAsType(source, R.id.tv_cart_number, "field 'tv_cart_number'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onClick'");
    homeClickView = view;
    // The five listeners all forward to the same onClick, which switches on the view id.
    // DebouncingOnClickListener filters clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category, "method 'onClick'");
    categoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_community, "method 'onClick'");
    communityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cart, "method 'onClick'");
    cartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onClick'");
    mineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the flag reads unbound before the fields are released.
    this.target = null;

    target.flContainer = null;
    target.ivHome = null;
    target.tvHome = null;
    target.ivCategory = null;
    target.tvCategory = null;
    target.ivCommunity = null;
    target.tvCommunity = null;
    target.ivCart = null;
    target.tvCart = null;
    target.ivMine = null;
    target.tvMine = null;
    target.tv_cart_number = null;
    target.ll_main = null;

    // Detaching each listener drops that listener's reference to target, so the views no longer
    // hold the activity.
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    categoryClickView.setOnClickListener(null);
    categoryClickView = null;
    communityClickView.setOnClickListener(null);
    communityClickView = null;
    cartClickView.setOnClickListener(null);
    cartClickView = null;
    mineClickView.setOnClickListener(null);
    mineClickView = null;
  }
}
