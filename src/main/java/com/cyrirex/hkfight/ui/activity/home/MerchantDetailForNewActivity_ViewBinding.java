/*
 * Binds MerchantDetailForNewActivity to its views through ButterKnife. The constructor looks up
 * each annotated view in the source view and assigns it to the activity's fields. It also gives
 * each clickable view a debouncing listener that forwards to the activity's onClick, and keeps
 * that view in a field of its own. unbind reverses this by nulling the fields and detaching the
 * listeners; it may run only once, and a second call throws IllegalStateException.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cyrirex.hkfight.weight.ProgressLayout;
import com.kd.dfyh.R;

public class MerchantDetailForNewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, any further unbind is refused.
   */
  private MerchantDetailForNewActivity target;

  /**
   * Each of these six fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view7f090364;

  private View view7f090387;

  private View view7f0904bd;

  private View view7f090543;

  private View view7f090540;

  private View view7f09042b;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public MerchantDetailForNewActivity_ViewBinding(MerchantDetailForNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantDetailForNewActivity_ViewBinding(final MerchantDetailForNewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has the wrong type, and names the
    // field in the message.
    target.rv_coupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rv_coupons'", RecyclerView.class);
    target.tabHot = Utils.findRequiredViewAsType(source, R.id.tab_hot, "field 'tabHot'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is found once, cast into the field, stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view7f090387 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has finished
    // posting, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_category, "field 'llCategory' and method 'onClick'");
    target.llCategory = Utils.castView(view, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    view7f0904bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onClick'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    view7f090543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
    // ll_search, iv_share and iv_back have no field on the activity; they are looked up only to
    // receive a click listener.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view7f090540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view7f09042b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantDetailForNewActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of running the
    // cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_coupons = null;
    target.tabHot = null;
    target.viewpager = null;
    target.ivImage = null;
    target.ivLogo = null;
    target.tvTitle = null;
    target.ivCollect = null;
    target.llTitle = null;
    target.llCategory = null;
    target.llService = null;
    target.progressLayout = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    view7f090387.setOnClickListener(null);
    view7f090387 = null;
    view7f0904bd.setOnClickListener(null);
    view7f0904bd = null;
    view7f090543.setOnClickListener(null);
    view7f090543 = null;
    view7f090540.setOnClickListener(null);
    view7f090540 = null;
    view7f09042b.setOnClickListener(null);
    view7f09042b = null;
    view7f090364.setOnClickListener(null);
    view7f090364 = null;
  }
}
