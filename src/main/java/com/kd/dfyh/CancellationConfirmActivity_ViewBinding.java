package com.kd.dfyh;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CancellationConfirmActivity_ViewBinding implements Unbinder {
  private CancellationConfirmActivity target;

  private View viewBtnSendSMSCancellation;

  private View viewButton4Confirm;

  public CancellationConfirmActivity_ViewBinding(CancellationConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancellationConfirmActivity_ViewBinding(final CancellationConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode_cancellation, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sendSMS_cancellation, "field 'btnSendSMS' and method 'sendSMS'");
    target.btnSendSMS = Utils.castView(view, R.id.btn_sendSMS_cancellation, "field 'btnSendSMS'", TextView.class);
    viewBtnSendSMSCancellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSMS();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.textView4_cancellation, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button4_confirm, "method 'login'");
    viewButton4Confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancellationConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCode = null;
    target.btnSendSMS = null;
    target.tvTip = null;

    viewBtnSendSMSCancellation.setOnClickListener(null);
    viewBtnSendSMSCancellation = null;
    viewButton4Confirm.setOnClickListener(null);
    viewButton4Confirm = null;
  }
}
