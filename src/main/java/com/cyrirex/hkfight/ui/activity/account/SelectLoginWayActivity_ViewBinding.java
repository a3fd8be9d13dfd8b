/*
 * Wires four clickable views of SelectLoginWayActivity to the activity's onClick(View) handler and
 * unwires them again. The constructor looks up each view by id inside the given root, keeps a
 * reference to it, and installs a debouncing listener that passes the tapped view to the activity,
 * so the activity must tell the taps apart by the view it receives. unbind reverses all of this
 * and may run only once.
 */
package com.cyrirex.hkfight.ui.activity.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kd.dfyh.R;

public class SelectLoginWayActivity_ViewBinding implements Unbinder {
  private SelectLoginWayActivity target;

  private View view7f0904fa;

  private View view7f0904f9;

  private View view7f090a49;

  private View view7f090a77;

  public SelectLoginWayActivity_ViewBinding(SelectLoginWayActivity target) {
    // Binds against the activity's whole window, so the activity's content must already be set
    // when this runs or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SelectLoginWayActivity_ViewBinding(final SelectLoginWayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and names the 'onClick'
    // binding in its message.
    view = Utils.findRequiredView(source, R.id.ll_login_wechat, "method 'onClick'");
    view7f0904fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_other, "method 'onClick'");
    view7f0904f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    view7f090a49 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'onClick'");
    view7f090a77 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep it reachable.
    view7f0904fa.setOnClickListener(null);
    view7f0904fa = null;
    view7f0904f9.setOnClickListener(null);
    view7f0904f9 = null;
    view7f090a49.setOnClickListener(null);
    view7f090a49 = null;
    view7f090a77.setOnClickListener(null);
    view7f090a77 = null;
  }
}
