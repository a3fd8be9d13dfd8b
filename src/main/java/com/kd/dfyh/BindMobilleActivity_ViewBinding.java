/*
 * Generated ButterKnife binding for the mobile-binding screen. It assigns the activity's view
 * fields and wires two debouncing click handlers: the bind view calls bindLogin with the clicked
 * view, and the SMS button calls sendSMS with no argument. unbind clears all five fields, detaches
 * both listeners and throws if called twice.
 */
package com.kd.dfyh;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class BindMobilleActivity_ViewBinding implements Unbinder {
  private BindMobilleActivity target;

  private View viewBindLongView;

  private View sendSmsView;

  public BindMobilleActivity_ViewBinding(BindMobilleActivity target) {
    // Binds against the window's decor view, so it must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public BindMobilleActivity_ViewBinding(BindMobilleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_bind_long, "field 'viewBindLong' and method 'bindLogin'");
    target.viewBindLong = view;
    viewBindLongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindLogin(p0);
      }
    });
    // tvTip is looked up by the id textView4.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'tvTip'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditText.class);
    // The SMS button is found once, cast to TextView for the field and kept so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_sendSMS_bind, "field 'btnSendSMS' and method 'sendSMS'");
    target.btnSendSMS = Utils.castView(view, R.id.btn_sendSMS_bind, "field 'btnSendSMS'", TextView.class);
    sendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSMS();
      }
    });
  }

  @Override
  public void unbind() {
    BindMobilleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBindLong = null;
    target.tvTip = null;
    target.etMobile = null;
    target.editCode = null;
    target.btnSendSMS = null;

    viewBindLongView.setOnClickListener(null);
    viewBindLongView = null;
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
  }
}
