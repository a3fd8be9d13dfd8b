/*
 * Wires four clickable views of the login screen to the activity: the mobile and wechat views both
 * call next, and the privacy and agreement text views call nextWebview and agreementWebview. No
 * view is stored in an activity field; the four private fields exist only so unbind() can detach
 * the listeners.
 */
package com.kd.dfyh;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296866;

  private View view2131296902;

  private View view2131296688;

  private View view2131296711;

  /**
   * The window's decor view is the search root, so setContentView must already have run.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_mobile, "method 'next'");
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    // view_mobile and view_wechat share next, so that method can tell them apart only through the
    // clicked view it receives.
    view = Utils.findRequiredView(source, R.id.view_wechat, "method 'next'");
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'nextWebview'");
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextWebview(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'agreementWebview'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreementWebview(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy of target serves only the null check; a second unbind() finds it null and
    // throws IllegalStateException.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}
