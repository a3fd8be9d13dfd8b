package com.kd.dfyh;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View viewLoginShowNopassword1;

  private View viewLoginShowNopassword2;

  private View viewBtnResetPwd;

  private View viewBtnUpdatePwd;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etpwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etpwd'", EditText.class);
    target.etpwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etpwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_show_nopassword1, "field 'login_show_nopassword1' and method 'showPwd1'");
    target.login_show_nopassword1 = Utils.castView(view, R.id.login_show_nopassword1, "field 'login_show_nopassword1'", ImageView.class);
    viewLoginShowNopassword1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPwd1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_show_nopassword2, "field 'login_show_nopassword2' and method 'showPwd2'");
    target.login_show_nopassword2 = Utils.castView(view, R.id.login_show_nopassword2, "field 'login_show_nopassword2'", ImageView.class);
    viewLoginShowNopassword2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPwd2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_pwd, "field 'btnResetPwdSMS' and method 'sendSMS'");
    target.btnResetPwdSMS = Utils.castView(view, R.id.btn_reset_pwd, "field 'btnResetPwdSMS'", TextView.class);
    viewBtnResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSMS();
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.textViewMobile, "field 'tvMobile'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_update_pwd, "method 'resetPwd'");
    viewBtnUpdatePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPwd(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etpwd = null;
    target.etpwd2 = null;
    target.login_show_nopassword1 = null;
    target.login_show_nopassword2 = null;
    target.btnResetPwdSMS = null;
    target.tvMobile = null;
    target.etCode = null;

    viewLoginShowNopassword1.setOnClickListener(null);
    viewLoginShowNopassword1 = null;
    viewLoginShowNopassword2.setOnClickListener(null);
    viewLoginShowNopassword2 = null;
    viewBtnResetPwd.setOnClickListener(null);
    viewBtnResetPwd = null;
    viewBtnUpdatePwd.setOnClickListener(null);
    viewBtnUpdatePwd = null;
  }
}
