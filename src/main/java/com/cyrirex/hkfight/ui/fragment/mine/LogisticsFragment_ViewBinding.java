/*
 * Connects LogisticsFragment's three view fields to the views in an inflated layout, and clears
 * them again. The constructor looks up each id in source and assigns the result, failing with an
 * exception when a view is missing or has another type. unbind nulls the fields and the stored
 * target.
 */
package com.cyrirex.hkfight.ui.fragment.mine;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kd.dfyh.R;

public class LogisticsFragment_ViewBinding implements Unbinder {
  private LogisticsFragment target;

  public LogisticsFragment_ViewBinding(final LogisticsFragment target, View source) {
    this.target = target;

    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LogisticsFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvNumber = null;
    target.recyclerView = null;
  }
}
