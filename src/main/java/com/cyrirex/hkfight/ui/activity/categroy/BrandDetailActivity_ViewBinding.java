/*
 * Assigns eight views of BrandDetailActivity's layout to its fields and clears them on unbind. No
 * click listeners are set here, so the only reference this object keeps is the target itself.
 */
package com.cyrirex.hkfight.ui.activity.categroy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.weight.FilterView;
import com.cyrirex.hkfight.weight.StickyNestedScrollLayout;
import com.kd.dfyh.R;

public class BrandDetailActivity_ViewBinding implements Unbinder {
  private BrandDetailActivity target;

  public BrandDetailActivity_ViewBinding(BrandDetailActivity target) {
    // Uses the window's decor view as the root, so this must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public BrandDetailActivity_ViewBinding(BrandDetailActivity target, View source) {
    this.target = target;

    // Each lookup casts to the named class and throws, naming the field, if the id is missing or
    // the view has another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", StickyNestedScrollLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.filter_view = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filter_view'", FilterView.class);
  }

  @Override
  public void unbind() {
    // Holding the target in a local lets the fields be nulled after this.target is cleared; a
    // second unbind throws instead.
    BrandDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rootView = null;
    target.nestedScrollView = null;
    target.ll_root = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvExplain = null;
    target.filter_view = null;
  }
}
