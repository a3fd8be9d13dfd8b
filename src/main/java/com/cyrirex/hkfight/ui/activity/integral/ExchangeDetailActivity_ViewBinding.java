/*
 * Connects ExchangeDetailActivity's annotated fields to the views with matching ids under a root
 * view. Taps on the status view are routed to the activity's no-argument onClick through a
 * debouncing listener. The one-argument constructor uses the window's decor view as that root.
 * unbind undoes all of this once: it clears every field and the listener, and a second call
 * throws.
 */
package com.cyrirex.hkfight.ui.activity.integral;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.weight.RoundImageView;
import com.kd.dfyh.R;

public class ExchangeDetailActivity_ViewBinding implements Unbinder {
  private ExchangeDetailActivity target;

  /**
   * Holds the status view so unbind can still remove its click listener after the activity's
   * tvStatus field has been cleared.
   */
  private View view7f090ab1;

  public ExchangeDetailActivity_ViewBinding(ExchangeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeDetailActivity_ViewBinding(final ExchangeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatusExplain = Utils.findRequiredViewAsType(source, R.id.tv_status_explain, "field 'tvStatusExplain'", TextView.class);
    // The status view is fetched once as a plain View, and that one reference serves the field,
    // the listener and view7f090ab1.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onClick'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view7f090ab1 = view;
    // ButterKnife's DebouncingOnClickListener ignores taps that come in quick succession, so one
    // burst of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvAddressExplain = Utils.findRequiredViewAsType(source, R.id.tv_address_explain, "field 'tvAddressExplain'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeDetailActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here instead of writing
    // into an activity whose bindings are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvIntegral = null;
    target.tvTime = null;
    target.tvStatusExplain = null;
    target.tvStatus = null;
    target.tvAddressExplain = null;
    target.tvAddress = null;

    view7f090ab1.setOnClickListener(null);
    view7f090ab1 = null;
  }
}
