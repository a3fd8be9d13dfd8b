/*
 * Binds SelfLeftActivity's ten view fields by id from a root view and sends clicks on the search
 * bar to the activity's onClick(View). unbind() reverses this once, setting the fields to null and
 * detaching the listener.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.weight.FilterView;
import com.cyrirex.hkfight.weight.StickyNestedScrollLayout;
import com.kd.dfyh.R;
import com.stx.xhb.xbanner.XBanner;

public class SelfLeftActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as cleared.
   */
  private SelfLeftActivity target;

  private View llSearchClickView;

  @UiThread
  public SelfLeftActivity_ViewBinding(SelfLeftActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfLeftActivity_ViewBinding(final SelfLeftActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. The layout
    // must therefore hold every one of these ids in every mode, including views that the activity
    // later hides.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", StickyNestedScrollLayout.class);
    target.tv_complex = Utils.findRequiredViewAsType(source, R.id.tv_complex, "field 'tv_complex'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.llZooe = Utils.findRequiredViewAsType(source, R.id.ll_zooe, "field 'llZooe'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    llSearchClickView = view;
    // The listener is debounced, so a rapid double tap on the search bar reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.filter_view = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filter_view'", FilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfLeftActivity target = this.target;
    // A second unbind() call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rootView = null;
    target.tv_complex = null;
    target.ll_root = null;
    target.xbanner = null;
    target.ivImage = null;
    target.tvExplain = null;
    target.llZooe = null;
    target.ll_search = null;
    target.filter_view = null;

    // Only ll_search has a listener, so it is the only view that needs detaching.
    llSearchClickView.setOnClickListener(null);
    llSearchClickView = null;
  }
}
