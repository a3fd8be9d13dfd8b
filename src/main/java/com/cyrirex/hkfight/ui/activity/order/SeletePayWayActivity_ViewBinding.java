/*
 * Binds SeletePayWayActivity's views and click handling, and undoes both. The constructor fills
 * the activity's ten view fields and attaches debounced listeners to the four channel rows and to
 * tv_add. Each listener forwards the clicked view to the activity's onClick, which tells them
 * apart by id. The clickable views are also kept in this object so that unbind can detach their
 * listeners after nulling the activity's fields.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kd.dfyh.R;

public class SeletePayWayActivity_ViewBinding implements Unbinder {
  private SeletePayWayActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the four view fields after it
   * serve the same purpose.
   */
  private View llPayAliView;

  private View llPayAliHkView;

  private View llPayWechatView;

  private View llPayBalanceView;

  private View tvAddView;

  /**
   * Searches the whole window's decor view for every id, so the activity's layout must already be
   * inflated.
   */
  public SeletePayWayActivity_ViewBinding(SeletePayWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeletePayWayActivity_ViewBinding(final SeletePayWayActivity target, View source) {
    this.target = target;

    target.ivPayAli = Utils.findRequiredViewAsType(source, R.id.iv_pay_ali, "field 'ivPayAli'", ImageView.class);
    target.ivPayWechat = Utils.findRequiredViewAsType(source, R.id.iv_pay_wechat, "field 'ivPayWechat'", ImageView.class);
    target.ivPayBalance = Utils.findRequiredViewAsType(source, R.id.iv_pay_balance, "field 'ivPayBalance'", ImageView.class);
    View view;
    // One lookup serves both the field and the click listener, so they refer to the same view. A
    // missing id throws IllegalStateException naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_pay_ali, "field 'llPayAli' and method 'onClick'");
    target.llPayAli = Utils.castView(view, R.id.ll_pay_ali, "field 'llPayAli'", LinearLayout.class);
    llPayAliView = view;
    // DebouncingOnClickListener drops further clicks on any bound view until a reset posted to the
    // main thread has run. A fast double tap therefore calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPayAliHk = Utils.findRequiredViewAsType(source, R.id.iv_pay_ali_hk, "field 'ivPayAliHk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_ali_hk, "field 'llPayAliHk' and method 'onClick'");
    target.llPayAliHk = Utils.castView(view, R.id.ll_pay_ali_hk, "field 'llPayAliHk'", LinearLayout.class);
    llPayAliHkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_wechat, "field 'llPayWechat' and method 'onClick'");
    target.llPayWechat = Utils.castView(view, R.id.ll_pay_wechat, "field 'llPayWechat'", LinearLayout.class);
    llPayWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_balance, "field 'llPayBalance' and method 'onClick'");
    target.llPayBalance = Utils.castView(view, R.id.ll_pay_balance, "field 'llPayBalance'", LinearLayout.class);
    llPayBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    // tv_add has no field on the activity; it is bound only for its click, which starts payment.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeletePayWayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPayAli = null;
    target.ivPayWechat = null;
    target.ivPayBalance = null;
    target.llPayAli = null;
    target.ivPayAliHk = null;
    target.llPayAliHk = null;
    target.llPayWechat = null;
    target.llPayBalance = null;
    target.tv_money = null;
    target.tv_balance = null;

    // Listeners are detached after the fields are nulled. Each of these views is non-null only if
    // the constructor completed.
    llPayAliView.setOnClickListener(null);
    llPayAliView = null;
    llPayAliHkView.setOnClickListener(null);
    llPayAliHkView = null;
    llPayWechatView.setOnClickListener(null);
    llPayWechatView = null;
    llPayBalanceView.setOnClickListener(null);
    llPayBalanceView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
