/*
 * Binds the password screen. The et_pwd view is stored as etPwd, the iv_pwd_del image is stored
 * and also calls showPwd1 on click, and view_login calls login. unbind() sets both fields to null,
 * removes both listeners, and throws if called a second time.
 */
package com.kd.dfyh;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LoginMobile1Activity_ViewBinding implements Unbinder {
  private LoginMobile1Activity target;

  private View view2131297110;

  private View view2131296861;

  public LoginMobile1Activity_ViewBinding(LoginMobile1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginMobile1Activity_ViewBinding(final LoginMobile1Activity target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // Found once as a View so the same reference is cast to ImageView for the field and also kept
    // for the listener. A view with this id that is not an ImageView makes castView throw.
    view = Utils.findRequiredView(source, R.id.iv_pwd_del, "field 'iv_pwd_del' and method 'showPwd1'");
    target.iv_pwd_del = Utils.castView(view, R.id.iv_pwd_del, "field 'iv_pwd_del'", ImageView.class);
    view2131297110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPwd1(p0);
      }
    });
    // This one is click only: no field holds view_login.
    view = Utils.findRequiredView(source, R.id.view_login, "method 'login'");
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginMobile1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null leaves the activity holding no view references once unbound.
    target.etPwd = null;
    target.iv_pwd_del = null;

    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
  }
}
