/*
 * Connects the tv_btn_nouse view in SeleteCouponFragment's layout to the fragment's onClick
 * through a debouncing listener, without storing the view in the fragment. unbind removes the
 * listener and may run only once, since a second call throws because the target is already null.
 */
package com.cyrirex.hkfight.ui.fragment.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kd.dfyh.R;

public class SeleteCouponFragment_ViewBinding implements Unbinder {
  private SeleteCouponFragment target;

  private View view2131298491;

  public SeleteCouponFragment_ViewBinding(final SeleteCouponFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn_nouse, "method 'onClick'");
    view2131298491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SeleteCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing the listener stops later taps from reaching a fragment that has been unbound.
    view2131298491.setOnClickListener(null);
    view2131298491 = null;
  }
}
