/*
 * Binds the SMS code screen. The tip text and code input are stored in fields, the send button is
 * stored and triggers sendSMS, view_login calls login, and view_password calls next. unbind()
 * reverses each step and throws IllegalStateException if the bindings were already cleared.
 */
package com.kd.dfyh;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LoginMobile2Activity_ViewBinding implements Unbinder {
  private LoginMobile2Activity target;

  private View view2131296343;

  private View view2131296862;

  private View view2131297023;

  public LoginMobile2Activity_ViewBinding(LoginMobile2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginMobile2Activity_ViewBinding(final LoginMobile2Activity target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'tvTip'", TextView.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditText.class);
    // btn_sendSMS is looked up once and serves as both the btnSendSMS field and the click source.
    // sendSMS takes no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.btn_sendSMS, "field 'btnSendSMS' and method 'sendSMS'");
    target.btnSendSMS = Utils.castView(view, R.id.btn_sendSMS, "field 'btnSendSMS'", TextView.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSMS();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login, "method 'login'");
    view2131296862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    // Here view_password goes to next, while LoginMobileActivity_ViewBinding sends the same id to
    // passwordLogin; each binding follows its own activity's methods.
    view = Utils.findRequiredView(source, R.id.view_password, "method 'next'");
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginMobile2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.editCode = null;
    target.btnSendSMS = null;

    // Listeners are detached because each anonymous listener holds the activity through target.
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296862.setOnClickListener(null);
    view2131296862 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
  }
}
