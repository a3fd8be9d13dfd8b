/*
 * Binds OrderDetailActivity's views to its fields and routes clicks on the two bottom buttons and
 * the order-number copy view to its single onClick(View), under ButterKnife's Unbinder contract.
 * The constructor looks up each id in the source view and throws if one is missing or has the
 * wrong class. Clickable views are also stored here so unbind can remove their listeners. unbind
 * nulls every field it set and may run only once. The one-argument constructor searches the
 * window's decor view, so the activity's content view must already be set.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kd.dfyh.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as released.
   */
  private OrderDetailActivity target;

  /**
   * Views kept only so unbind can detach their click listeners.
   */
  private View tvBtnBottom1View;

  private View tvBtnBottom2View;

  private View tvOrderNoCopyView;

  /**
   * Uses the whole window as the search root.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup uses source. The quoted text, for example "field 'ivStatus'", is used in the
   * message when a lookup fails.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'tvStatus1'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
    target.tv_way = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tv_way'", TextView.class);
    // The activity receives the RecyclerView as it is found; its adapter and layout manager are
    // not set here.
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvFreightPrice = Utils.findRequiredViewAsType(source, R.id.tv_freight_price, "field 'tvFreightPrice'", TextView.class);
    target.tvTaxesPrice = Utils.findRequiredViewAsType(source, R.id.tv_taxes_price, "field 'tvTaxesPrice'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvIntegralPrice = Utils.findRequiredViewAsType(source, R.id.tv_integral_price, "field 'tvIntegralPrice'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // Looked up once, then cast, so the same instance fills the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_bottom1, "field 'tvBtnBottom1' and method 'onClick'");
    target.tvBtnBottom1 = Utils.castView(view, R.id.tv_btn_bottom1, "field 'tvBtnBottom1'", TextView.class);
    tvBtnBottom1View = view;
    // Both bottom buttons and the copy view call the same target.onClick, so that method must tell
    // them apart by the view passed in. DebouncingOnClickListener filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_bottom2, "field 'tvBtnBottom2' and method 'onClick'");
    target.tvBtnBottom2 = Utils.castView(view, R.id.tv_btn_bottom2, "field 'tvBtnBottom2'", TextView.class);
    tvBtnBottom2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three are bound as fields only and get no click listener here.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    target.llSeleteAddress = Utils.findRequiredViewAsType(source, R.id.ll_selete_address, "field 'llSeleteAddress'", LinearLayout.class);
    // The copy view is the third and last view with a listener.
    view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "field 'tvOrderNoCopy' and method 'onClick'");
    target.tvOrderNoCopy = Utils.castView(view, R.id.tv_order_no_copy, "field 'tvOrderNoCopy'", TextView.class);
    tvOrderNoCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_send_time = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tv_send_time'", TextView.class);
    target.tv_receive_time = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tv_receive_time'", TextView.class);
    target.tvIntegralNumber = Utils.findRequiredViewAsType(source, R.id.tv_integral_number, "field 'tvIntegralNumber'", TextView.class);
    // tv_btn1 is a field only and, unlike the bottom buttons, gets no click handling here.
    target.tv_btn1 = Utils.findRequiredViewAsType(source, R.id.tv_btn1, "field 'tv_btn1'", TextView.class);
  }

  /**
   * Releases all view references held by the activity.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released from here on.
    this.target = null;

    // Every field the constructor assigned is reset to null, including those with listeners.
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvStatus1 = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_merchant_name = null;
    target.tv_way = null;
    target.rv_goods = null;
    target.tvGoodsPrice = null;
    target.tvFreightPrice = null;
    target.tvTaxesPrice = null;
    target.tvCouponPrice = null;
    target.tvIntegralPrice = null;
    target.tvOrderPrice = null;
    target.tvOrderNo = null;
    target.tvCreateTime = null;
    target.tvBtnBottom1 = null;
    target.tvBtnBottom2 = null;
    target.llBottom = null;
    target.llIntegral = null;
    target.llSeleteAddress = null;
    target.tvOrderNoCopy = null;
    target.tv_pay_way = null;
    target.tv_pay_time = null;
    target.tv_send_time = null;
    target.tv_receive_time = null;
    target.tvIntegralNumber = null;
    target.tv_btn1 = null;

    // The listeners refer to target, so they are removed from the views before the stored
    // references are dropped.
    tvBtnBottom1View.setOnClickListener(null);
    tvBtnBottom1View = null;
    tvBtnBottom2View.setOnClickListener(null);
    tvBtnBottom2View = null;
    tvOrderNoCopyView.setOnClickListener(null);
    tvOrderNoCopyView = null;
  }
}
