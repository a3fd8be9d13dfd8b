/*
 * Wires MineAddressFragment to its layout: it finds the tv_add view, stores it as the fragment's
 * tvAdd, and sends taps on it to the fragment's onClick through a debouncing listener. unbind
 * undoes both steps and may run only once, since a second call finds the target already null and
 * throws.
 */
package com.cyrirex.hkfight.ui.fragment.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kd.dfyh.R;

public class MineAddressFragment_ViewBinding implements Unbinder {
  private MineAddressFragment target;

  private View view2131298160;

  public MineAddressFragment_ViewBinding(final MineAddressFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131298160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MineAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;

    // Dropping the listener stops the view from keeping a reference to the fragment after
    // unbinding.
    view2131298160.setOnClickListener(null);
    view2131298160 = null;
  }
}
