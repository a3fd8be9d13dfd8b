/*
 * Binds GoodsRankActivity's grid, sticky scroll layout and header row by id, and clears them on
 * unbind.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.weight.StickyNestedScrollLayout;
import com.kd.dfyh.R;

public class GoodsRankActivity_ViewBinding implements Unbinder {
  private GoodsRankActivity target;

  /**
   * Searches from the window's decor view.
   */
  public GoodsRankActivity_ViewBinding(GoodsRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup casts the found view to the declared class and fails if the id is absent
   * under source.
   */
  public GoodsRankActivity_ViewBinding(GoodsRankActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", StickyNestedScrollLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is taken and then nulled, so a second unbind throws IllegalStateException instead
    // of clearing the fields twice.
    GoodsRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rootView = null;
    target.ll_root = null;
  }
}
