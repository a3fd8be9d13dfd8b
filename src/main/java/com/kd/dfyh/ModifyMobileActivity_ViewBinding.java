/*
 * Attaches ModifyMobileActivity's tip text, mobile and code inputs, and two clickable views to its
 * fields. Taps on view_bind_long go to bindLogin and taps on the SMS button go to sendSMS. The
 * one-argument constructor searches the decor view, so the content view must be set first. unbind
 * clears the fields, removes both listeners and may run only once.
 */
package com.kd.dfyh;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ModifyMobileActivity_ViewBinding implements Unbinder {
  private ModifyMobileActivity target;

  /**
   * Kept along with sendSmsView so that unbind can detach their listeners.
   */
  private View bindLongView;

  private View sendSmsView;

  public ModifyMobileActivity_ViewBinding(ModifyMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyMobileActivity_ViewBinding(final ModifyMobileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_bind_long, "field 'viewBindLong' and method 'bindLogin'");
    // Stored as a plain View, so no type check is made for it.
    target.viewBindLong = view;
    bindLongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindLogin(p0);
      }
    });
    // The tip field is read from the id textView4.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'tvTip'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sendSMS_bind, "field 'btnSendSMS' and method 'sendSMS'");
    target.btnSendSMS = Utils.castView(view, R.id.btn_sendSMS_bind, "field 'btnSendSMS'", Button.class);
    sendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // sendSMS takes no argument, so the clicked view is not passed on.
        target.sendSMS();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyMobileActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBindLong = null;
    target.tvTip = null;
    target.etMobile = null;
    target.editCode = null;
    target.btnSendSMS = null;

    // The listeners capture the activity, so clearing them stops the views from keeping it
    // reachable.
    bindLongView.setOnClickListener(null);
    bindLongView = null;
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
  }
}
