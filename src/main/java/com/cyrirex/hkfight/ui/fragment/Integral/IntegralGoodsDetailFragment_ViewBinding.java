/*
 * Binds IntegralGoodsDetailFragment's five view fields by id from the given root view and clears
 * them in unbind. Each lookup fails at once if its view is missing or has another type, and the
 * error message names the field.
 */
package com.cyrirex.hkfight.ui.fragment.Integral;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.kd.dfyh.R;

public class IntegralGoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it.
   */
  private IntegralGoodsDetailFragment target;

  public IntegralGoodsDetailFragment_ViewBinding(final IntegralGoodsDetailFragment target, View source) {
    this.target = target;

    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralGoodsDetailFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With tvName nulled, the fragment's show returns early, so a late setData does not touch
    // unbound views.
    target.xbanner = null;
    target.tvName = null;
    target.tvIntegral = null;
    target.tvPrice = null;
    target.tvSales = null;
  }
}
