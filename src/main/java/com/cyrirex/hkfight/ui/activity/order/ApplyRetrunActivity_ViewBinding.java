/*
 * Connects ApplyRetrunActivity's annotated fields and its click handler to the views of its
 * layout. The one-argument constructor binds against the activity's window decor view. The
 * two-argument constructor looks up each required view, assigns the four fields, and attaches
 * debouncing listeners that all forward to target.onClick, where the view id picks the action.
 * unbind clears the fields and every listener, and a second call throws IllegalStateException.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kd.dfyh.R;

public class ApplyRetrunActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private ApplyRetrunActivity target;

  /**
   * Each view that gets a listener is kept here so that unbind can detach it again.
   */
  private View view7f090535;

  private View view7f0908c4;

  private View view7f0909d2;

  private View view7f0904f0;

  public ApplyRetrunActivity_ViewBinding(ApplyRetrunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyRetrunActivity_ViewBinding(final ApplyRetrunActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from source, so the layout must contain every
    // bound view.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tv_return_explain = Utils.findRequiredViewAsType(source, R.id.tv_return_explain, "field 'tv_return_explain'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    // ll_reason is both a field and a click source, so it is looked up once, then cast for the
    // field and stored for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_reason, "field 'll_reason' and method 'onClick'");
    target.ll_reason = Utils.castView(view, R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
    view7f090535 = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_call, tv_login and ll_kefu have no fields; only their listeners are bound and remembered.
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onClick'");
    view7f0908c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    view7f0909d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onClick'");
    view7f0904f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyRetrunActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind fails the check above instead of clearing
    // the fields twice.
    this.target = null;

    target.tvReason = null;
    target.tv_return_explain = null;
    target.etReason = null;
    target.ll_reason = null;

    // Removing each listener drops its reference to the activity held through target.
    view7f090535.setOnClickListener(null);
    view7f090535 = null;
    view7f0908c4.setOnClickListener(null);
    view7f0908c4 = null;
    view7f0909d2.setOnClickListener(null);
    view7f0909d2 = null;
    view7f0904f0.setOnClickListener(null);
    view7f0904f0 = null;
  }
}
