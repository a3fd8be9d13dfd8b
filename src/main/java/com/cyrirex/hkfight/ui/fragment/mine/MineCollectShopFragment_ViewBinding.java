/*
 * Finds ll_title in the fragment's view, casts it to LinearLayout and assigns it to llTitle.
 * unbind clears that field and throws if the bindings were already cleared.
 */
package com.cyrirex.hkfight.ui.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kd.dfyh.R;

public class MineCollectShopFragment_ViewBinding implements Unbinder {
  private MineCollectShopFragment target;

  public MineCollectShopFragment_ViewBinding(MineCollectShopFragment target, View source) {
    this.target = target;

    // Throws at once if the view is missing or of another type.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineCollectShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
  }
}
