package com.kd.dfyh;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RegisterUserActivity_ViewBinding implements Unbinder {
  private RegisterUserActivity target;

  private View viewBtnResetPwdSms;

  private View viewLoginShowNopassword1;

  private View viewLoginShowNopassword2;

  private View viewBtnResetPwd;

  public RegisterUserActivity_ViewBinding(RegisterUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterUserActivity_ViewBinding(final RegisterUserActivity target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etpwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etpwd'", EditText.class);
    target.etpwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etpwd2'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.textViewMobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_pwd_sms, "field 'btnResetPwdSMS' and method 'sendSMS'");
    target.btnResetPwdSMS = Utils.castView(view, R.id.btn_reset_pwd_sms, "field 'btnResetPwdSMS'", TextView.class);
    viewBtnResetPwdSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSMS();
      }
    });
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
    view = Utils.findRequiredView(source, R.id.btn_reset_pwd, "method 'resetPwd'");
    viewBtnResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPwd(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.etpwd = null;
    target.etpwd2 = null;
    target.tvMobile = null;
    target.btnResetPwdSMS = null;
    target.login_show_nopassword1 = null;
    target.login_show_nopassword2 = null;

    viewBtnResetPwdSms.setOnClickListener(null);
    viewBtnResetPwdSms = null;
    viewLoginShowNopassword1.setOnClickListener(null);
    viewLoginShowNopassword1 = null;
    viewLoginShowNopassword2.setOnClickListener(null);
    viewLoginShowNopassword2 = null;
    viewBtnResetPwd.setOnClickListener(null);
    viewBtnResetPwd = null;
  }
}
