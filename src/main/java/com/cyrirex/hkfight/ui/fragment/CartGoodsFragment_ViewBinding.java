/*
 * Binds CartGoodsFragment's four view fields and routes clicks on the select-all icon and the
 * settlement button into its onClick switch; unbind undoes both. The two clickable views are kept
 * in their own fields because their listeners must still be removed after the target's fields are
 * cleared.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kd.dfyh.R;

public class CartGoodsFragment_ViewBinding implements Unbinder {
  private CartGoodsFragment target;

  private View ivSeleteAllView;

  private View tvSettlementView;

  public CartGoodsFragment_ViewBinding(final CartGoodsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not an
    // ImageView, so the layout must supply both views.
    view = Utils.findRequiredView(source, R.id.iv_selete_all, "field 'ivSeleteAll' and method 'onClick'");
    target.ivSeleteAll = Utils.castView(view, R.id.iv_selete_all, "field 'ivSeleteAll'", ImageView.class);
    ivSeleteAllView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap toggles select-all only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'onClick'");
    target.tvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    tvSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llHavaData = Utils.findRequiredViewAsType(source, R.id.ll_hava_data, "field 'llHavaData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CartGoodsFragment target = this.target;
    // A second unbind call throws; target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSeleteAll = null;
    target.tvTotalPrice = null;
    target.tvSettlement = null;
    target.llHavaData = null;

    // Clearing the listeners drops the views' references to the target fragment, which the
    // anonymous listeners capture.
    ivSeleteAllView.setOnClickListener(null);
    ivSeleteAllView = null;
    tvSettlementView.setOnClickListener(null);
    tvSettlementView = null;
  }
}
