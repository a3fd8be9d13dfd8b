/*
 * The constructor looks up each view in source, stores the typed ones in GoodsDetailActivity's
 * fields and keeps the six clickable views in its own fields; unbind undoes both steps.
 * tv_service, tv_buy, rv_cart and iv_share only get a click handler, while tv_collect and tv_add
 * are both fields and click targets. Every click passes through a DebouncingOnClickListener to
 * target.onClick, which tells the views apart by id.
 */
package com.cyrirex.hkfight.ui.activity.categroy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.weight.VerticalViewPager;
import com.google.android.material.tabs.TabLayout;
import com.kd.dfyh.R;

/**
 * Binds GoodsDetailActivity's views and routes its six click targets to the single onClick.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as spent.
   */
  private GoodsDetailActivity target;

  /**
   * The click views are kept only so unbind can detach their listeners.
   */
  private View tvServiceClickView;

  private View tvCollectClickView;

  private View tvAddClickView;

  private View tvBuyClickView;

  private View rvCartClickView;

  private View ivShareClickView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Given only the activity, lookups start at its decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout change fails at bind time, not later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", VerticalViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectClickView = view;
    // The debouncing listener ignores a second tap that comes before its reset runs on the main
    // thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    tvAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_cart_number = Utils.findRequiredViewAsType(source, R.id.tv_cart_number, "field 'tv_cart_number'", TextView.class);
    // The description names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    tvServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    tvBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_cart, "method 'onClick'");
    rvCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tablayout = null;
    target.viewpager = null;
    target.tvCollect = null;
    target.tv_add = null;
    target.tv_cart_number = null;

    // Listeners are detached as well as fields nulled, so the views stop referencing this binding
    // and, through the anonymous listeners, the activity.
    tvServiceClickView.setOnClickListener(null);
    tvServiceClickView = null;
    tvCollectClickView.setOnClickListener(null);
    tvCollectClickView = null;
    tvAddClickView.setOnClickListener(null);
    tvAddClickView = null;
    tvBuyClickView.setOnClickListener(null);
    tvBuyClickView = null;
    rvCartClickView.setOnClickListener(null);
    rvCartClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
  }
}
