/*
 * Finds the search result screen's views by id inside a root view, stores them in the activity's
 * fields, and sends clicks on five of them to the activity's single onClick(View). The constructor
 * does all of the binding. unbind() undoes it and may run only once; afterwards the activity's
 * view fields are null and no bound view still holds a listener that points at the activity.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.weight.FilterView;
import com.kd.dfyh.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value is how a second unbind() call is
   * detected.
   */
  private SearchResultActivity target;

  /**
   * Views that get a click listener are kept only so unbind() can detach those listeners later.
   */
  private View tvRightClickView;

  private View tvWaterSupplyClickView;

  private View tvTrickSupplyClickView;

  private View tvHkMailClickView;

  private View ivBackClickView;

  /**
   * Uses the window's decor view as the root, so each id may be anywhere in the activity's view
   * tree.
   */
  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The required lookup throws if the id is absent, and the quoted text names the field and the
    // method in the message; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    tvRightClickView = view;
    // A debouncing listener ignores clicks until its reset runs on the main thread, so a fast
    // double tap reaches onClick once. The activity tells the views apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_water_supply, "field 'tvWaterSupply' and method 'onClick'");
    target.tvWaterSupply = Utils.castView(view, R.id.tv_water_supply, "field 'tvWaterSupply'", TextView.class);
    tvWaterSupplyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trick_supply, "field 'tvTrickSupply' and method 'onClick'");
    target.tvTrickSupply = Utils.castView(view, R.id.tv_trick_supply, "field 'tvTrickSupply'", TextView.class);
    tvTrickSupplyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hk_mail, "field 'tvHkMail' and method 'onClick'");
    target.tvHkMail = Utils.castView(view, R.id.tv_hk_mail, "field 'tvHkMail'", TextView.class);
    tvHkMailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.filter_view = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filter_view'", FilterView.class);
    // The back button is bound only for clicks, so it has no activity field and is held only as
    // ivBackClickView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackClickView = view;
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
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvRight = null;
    target.flContainer = null;
    target.tvWaterSupply = null;
    target.tvTrickSupply = null;
    target.tvHkMail = null;
    target.filter_view = null;

    // Detaching each listener drops the anonymous class that holds the activity through the final
    // target parameter.
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    tvWaterSupplyClickView.setOnClickListener(null);
    tvWaterSupplyClickView = null;
    tvTrickSupplyClickView.setOnClickListener(null);
    tvTrickSupplyClickView = null;
    tvHkMailClickView.setOnClickListener(null);
    tvHkMailClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
