/*
 * Binds the member-privilege screen's views to fields of MemberSpecialActivity and sends clicks on
 * seven of its views to the activity's single onClick method. The constructor looks up each id
 * under a root view, casts the result, and stores it in the activity. Views that get a click
 * handler are also kept in this object's own fields, so unbind can detach their listeners. unbind
 * clears every activity field and listener once and throws if it is called again, so one binding
 * instance serves one activity lifetime.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.weight.CircleImageView;
import com.stx.xhb.xbanner.XBanner;
import com.kd.dfyh.R;

public class MemberSpecialActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which also marks the binding as already
   * cleared.
   */
  private MemberSpecialActivity target;

  /**
   * Click targets are kept here, apart from the activity's fields, so unbind can remove their
   * listeners. tvRechargeView, tvExplainView and tvExchangeView exist only here, because the
   * activity has no field for those views.
   */
  private View llBuymemberMonthView;

  private View llBuymemberSeasonView;

  private View llBuymemberYearView;

  private View tvRenewalFeeView;

  private View tvRechargeView;

  private View tvExplainView;

  private View tvExchangeView;

  public MemberSpecialActivity_ViewBinding(MemberSpecialActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MemberSpecialActivity_ViewBinding(final MemberSpecialActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view has
    // another type, so the field is never left null.
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.rlBuymemberMonth = Utils.findRequiredViewAsType(source, R.id.rl_buymember_month, "field 'rlBuymemberMonth'", RelativeLayout.class);
    target.rvPrivilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rvPrivilege'", RecyclerView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.viImage = Utils.findRequiredViewAsType(source, R.id.vi_image, "field 'viImage'", CircleImageView.class);
    // This view is found once and then both cast into the field and given a listener, because it
    // is both bound and clickable. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_buymember_month, "field 'llBuymemberMonth' and method 'onClick'");
    target.llBuymemberMonth = Utils.castView(view, R.id.ll_buymember_month, "field 'llBuymemberMonth'", LinearLayout.class);
    llBuymemberMonthView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a rapid double tap
    // reaches onClick once. All seven listeners forward to the same onClick, which must tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBuymemberMonthText = Utils.findRequiredViewAsType(source, R.id.ll_buymember_month_text, "field 'llBuymemberMonthText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buymember_season, "field 'llBuymemberSeason' and method 'onClick'");
    target.llBuymemberSeason = Utils.castView(view, R.id.ll_buymember_season, "field 'llBuymemberSeason'", LinearLayout.class);
    llBuymemberSeasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBuymemberSeasonText = Utils.findRequiredViewAsType(source, R.id.ll_buymember_season_text, "field 'llBuymemberSeasonText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buymember_year, "field 'llBuymemberYear' and method 'onClick'");
    target.llBuymemberYear = Utils.castView(view, R.id.ll_buymember_year, "field 'llBuymemberYear'", LinearLayout.class);
    llBuymemberYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBuymemberYearText = Utils.findRequiredViewAsType(source, R.id.ll_buymember_year_text, "field 'llBuymemberYearText'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.xbanner1 = Utils.findRequiredViewAsType(source, R.id.xbanner1, "field 'xbanner1'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.tv_renewal_fee, "field 'tv_renewal_fee' and method 'onClick'");
    target.tv_renewal_fee = Utils.castView(view, R.id.tv_renewal_fee, "field 'tv_renewal_fee'", TextView.class);
    tvRenewalFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // This view gets a listener but no field, so the activity reaches it only through the View
    // passed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onClick'");
    tvExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onClick'");
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberSpecialActivity target = this.target;
    // A second call to unbind ends here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the view tree from the activity. Any use of a field after
    // unbind then fails with a NullPointerException.
    target.xbanner = null;
    target.llPoints = null;
    target.rlBuymemberMonth = null;
    target.rvPrivilege = null;
    target.tvVip = null;
    target.viImage = null;
    target.llBuymemberMonth = null;
    target.llBuymemberMonthText = null;
    target.llBuymemberSeason = null;
    target.llBuymemberSeasonText = null;
    target.llBuymemberYear = null;
    target.llBuymemberYearText = null;
    target.tvName = null;
    target.tvTime = null;
    target.xbanner1 = null;
    target.tv_renewal_fee = null;
    target.tv_money = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views no
    // longer keep the activity reachable.
    llBuymemberMonthView.setOnClickListener(null);
    llBuymemberMonthView = null;
    llBuymemberSeasonView.setOnClickListener(null);
    llBuymemberSeasonView = null;
    llBuymemberYearView.setOnClickListener(null);
    llBuymemberYearView = null;
    tvRenewalFeeView.setOnClickListener(null);
    tvRenewalFeeView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvExplainView.setOnClickListener(null);
    tvExplainView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
  }
}
