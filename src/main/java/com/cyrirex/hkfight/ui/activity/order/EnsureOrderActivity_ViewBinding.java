/*
 * Binds EnsureOrderActivity's views to its fields and sends clicks from six views to its single
 * onClick(View), following ButterKnife's Unbinder contract. The constructor looks up every id in
 * the source view. Views that get a click listener are also kept in private fields so unbind can
 * detach them later. unbind clears the activity's fields and the listeners, and it may run only
 * once. The one-argument constructor searches the window's decor view, so it only finds views
 * after the activity's content view has been set.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.weight.MyListView;
import com.kd.dfyh.R;

public class EnsureOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null value is what makes a second unbind
   * throw.
   */
  private EnsureOrderActivity target;

  /**
   * Views kept only so unbind can remove their listeners. tvCommitView, llCouponView and
   * tvLookQuotaView have no matching field in the activity; they are bound for clicks only.
   */
  private View llSeleteAddressView;

  private View tvCommitView;

  private View tvOpenMemberView;

  private View llIntegralView;

  private View llCouponView;

  private View tvLookQuotaView;

  /**
   * Uses the whole window as the search root.
   */
  public EnsureOrderActivity_ViewBinding(EnsureOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. A missing id or a view of the wrong class throws,
   * and the message includes the quoted description, for example "field 'tvName'".
   */
  public EnsureOrderActivity_ViewBinding(final EnsureOrderActivity target, View source) {
    this.target = target;

    View view;
    target.llHavaAddress = Utils.findRequiredViewAsType(source, R.id.ll_hava_address, "field 'llHavaAddress'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    // The view is looked up once and then cast, so the same instance fills the field and receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_selete_address, "field 'llSeleteAddress' and method 'onClick'");
    target.llSeleteAddress = Utils.castView(view, R.id.ll_selete_address, "field 'llSeleteAddress'", LinearLayout.class);
    llSeleteAddressView = view;
    // Every click listener here calls the same target.onClick, so that method has to tell the six
    // views apart by the view passed in. DebouncingOnClickListener filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", MyListView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvTaxes = Utils.findRequiredViewAsType(source, R.id.tv_taxes, "field 'tvTaxes'", TextView.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.tvPayMonet = Utils.findRequiredViewAsType(source, R.id.tv_pay_monet, "field 'tvPayMonet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_integral, "field 'llIntegral' and method 'onClick'");
    target.llIntegral = Utils.castView(view, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    llIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivIntegral = Utils.findRequiredViewAsType(source, R.id.iv_integral, "field 'ivIntegral'", ImageView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.rlNotMember = Utils.findRequiredViewAsType(source, R.id.rl_not_member, "field 'rlNotMember'", RelativeLayout.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.tvReduceTip1 = Utils.findRequiredViewAsType(source, R.id.tv_reduce_tip1, "field 'tvReduceTip1'", TextView.class);
    target.tvReduceMoney = Utils.findRequiredViewAsType(source, R.id.tv_reduce_money, "field 'tvReduceMoney'", TextView.class);
    target.tvReduceTip2 = Utils.findRequiredViewAsType(source, R.id.tv_reduce_tip2, "field 'tvReduceTip2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_member, "field 'tvOpenMember' and method 'onClick'");
    target.tvOpenMember = Utils.castView(view, R.id.tv_open_member, "field 'tvOpenMember'", TextView.class);
    tvOpenMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTaxes = Utils.findRequiredViewAsType(source, R.id.ll_taxes, "field 'llTaxes'", LinearLayout.class);
    // Held as a plain View, so any widget type in the layout is accepted for this id.
    target.tvDefaultLine = Utils.findRequiredViewAsType(source, R.id.tv_default_line, "field 'tvDefaultLine'", View.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    // tv_commit, ll_coupon and tv_look_quota are bound for their click only; no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_quota, "method 'onClick'");
    tvLookQuotaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the views so the activity no longer holds them once its layout is gone.
   */
  @Override
  public void unbind() {
    EnsureOrderActivity target = this.target;
    // A second call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so the instance counts as unbound from this point
    // on.
    this.target = null;

    target.llHavaAddress = null;
    target.tvName = null;
    target.tvDetailAddress = null;
    target.llNoAddress = null;
    target.llSeleteAddress = null;
    target.lvGoods = null;
    target.tvFreight = null;
    target.tvTaxes = null;
    target.tvGoodsMoney = null;
    target.tvPayMonet = null;
    target.llIntegral = null;
    target.ivIntegral = null;
    target.tvIntegral = null;
    target.rlNotMember = null;
    target.tvVip = null;
    target.tvCouponMoney = null;
    target.tvReduceTip1 = null;
    target.tvReduceMoney = null;
    target.tvReduceTip2 = null;
    target.tvOpenMember = null;
    target.llTaxes = null;
    target.tvDefaultLine = null;
    target.ll_address = null;

    // Each listener refers to target, so removing it stops the views from keeping the activity
    // reachable.
    llSeleteAddressView.setOnClickListener(null);
    llSeleteAddressView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvOpenMemberView.setOnClickListener(null);
    tvOpenMemberView = null;
    llIntegralView.setOnClickListener(null);
    llIntegralView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    tvLookQuotaView.setOnClickListener(null);
    tvLookQuotaView = null;
  }
}
