/*
 * Binds IntegralShopFragment's FilterView from its layout and nulls it again in unbind, which
 * throws if called a second time.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.weight.FilterView;
import com.kd.dfyh.R;

public class IntegralShopFragment_ViewBinding implements Unbinder {
  private IntegralShopFragment target;

  public IntegralShopFragment_ViewBinding(final IntegralShopFragment target, final View source) {
    this.target = target;

    target.filter_view = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filter_view'", FilterView.class);
  }

  @Override
  public void unbind() {
    IntegralShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter_view = null;
  }
}
