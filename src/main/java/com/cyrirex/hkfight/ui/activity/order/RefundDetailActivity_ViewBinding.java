/*
 * Binds the refund detail screen's views onto fields of a RefundDetailActivity and clears them
 * again. The two-argument constructor looks up seventeen views by resource id and assigns them to
 * the activity. Each lookup is required and cast to the field's declared type. unbind nulls the
 * same seventeen fields and can succeed only once per binding.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kd.dfyh.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private RefundDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's inflated content when this runs.
   */
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundDetailActivity_ViewBinding(RefundDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view is not of the given class. A layout change that drops or retypes one of these views
    // therefore fails here at bind time, not later on first use.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'tvStatus1'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.ll_failed_reason = Utils.findRequiredViewAsType(source, R.id.ll_failed_reason, "field 'll_failed_reason'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
    target.tvRefundContent = Utils.findRequiredViewAsType(source, R.id.tv_refund_content, "field 'tvRefundContent'", TextView.class);
    target.llRefundContent = Utils.findRequiredViewAsType(source, R.id.ll_refund_content, "field 'llRefundContent'", LinearLayout.class);
    target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tvFailReason'", TextView.class);
    target.tvFailTime = Utils.findRequiredViewAsType(source, R.id.tv_fail_time, "field 'tvFailTime'", TextView.class);
    target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity even though the fields
    // are cleared afterwards.
    this.target = null;

    // After this, any use of these fields in the activity gets a NullPointerException rather than
    // reaching a stale view.
    target.tvStatus = null;
    target.tvStatus1 = null;
    target.ivStatus = null;
    target.rvGoods = null;
    target.ll_failed_reason = null;
    target.tvNumber = null;
    target.tvPayMoney = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.tvRefundReason = null;
    target.tvRefundTime = null;
    target.tv_pay_way = null;
    target.tvRefundContent = null;
    target.llRefundContent = null;
    target.tvFailReason = null;
    target.tvFailTime = null;
    target.tv_merchant_name = null;
  }
}
