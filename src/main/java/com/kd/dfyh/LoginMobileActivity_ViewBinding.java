/*
 * Binds the mobile-number entry screen. view_next is stored as viewNext and calls next, et_mobile
 * is stored as etMobile, iv_mobile_del calls mobileDel, and view_password calls passwordLogin.
 * unbind() clears the two fields and the three listeners.
 */
package com.kd.dfyh;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LoginMobileActivity_ViewBinding implements Unbinder {
  private LoginMobileActivity target;

  private View view2131296899;

  private View view2131296873;

  private View view2131297024;

  public LoginMobileActivity_ViewBinding(LoginMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginMobileActivity_ViewBinding(final LoginMobileActivity target, View source) {
    this.target = target;

    View view;
    // viewNext is typed as a plain View, so the found view is assigned without a cast and a view
    // of any type with this id is accepted.
    view = Utils.findRequiredView(source, R.id.view_next, "field 'viewNext' and method 'next'");
    target.viewNext = view;
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    // etMobile is cast to EditText; a different view type under et_mobile throws at bind time,
    // with the field description in the message.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_mobile_del, "method 'mobileDel'");
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobileDel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_password, "method 'passwordLogin'");
    view2131297024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordLogin(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // After the null check, target is set to null first, so a repeated unbind() throws rather than
    // touching the views twice.
    LoginMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNext = null;
    target.etMobile = null;

    view2131296899.setOnClickListener(null);
    view2131296899 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
  }
}
