/*
 * Generated ButterKnife binding that assigns the search activity's etSearch and iv_clear fields
 * from a view tree. It also attaches debouncing click listeners to iv_clear, iv_back, ll_search
 * and tv_cancel, and each forwards to target.onClick. The clicked views are kept so that unbind
 * can detach their listeners and clear the activity's fields.
 */
package com.kd.dfyh;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppModuleSearchActivity_ViewBinding implements Unbinder {
  private AppModuleSearchActivity target;

  private View ivClearView;

  private View ivBackView;

  private View llSearchView;

  private View tvCancelView;

  /**
   * Uses the window's decor view, so the layout must already be set; findRequiredView fails for a
   * missing id.
   */
  public AppModuleSearchActivity_ViewBinding(AppModuleSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppModuleSearchActivity_ViewBinding(AppModuleSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // iv_clear is both a bound field and a click source, so the same view is cast into the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppModuleSearchActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.iv_clear = null;

    // Listeners are removed before the references are dropped, so views that outlive the binding
    // no longer call back into the activity.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
