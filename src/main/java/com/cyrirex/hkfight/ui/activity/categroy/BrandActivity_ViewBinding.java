/*
 * Fills BrandActivity's search box and its two list fields from the layout, and routes taps on the
 * back icon to the activity's no-argument onClick. unbind nulls those fields and removes the
 * listener, and throws if it is called twice.
 */
package com.cyrirex.hkfight.ui.activity.categroy;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kd.dfyh.R;

public class BrandActivity_ViewBinding implements Unbinder {
  private BrandActivity target;

  private View view7f090364;

  public BrandActivity_ViewBinding(BrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The typed lookups throw if an id is missing or the view has another class, so the layout must
   * hold all three views and the back icon.
   */
  public BrandActivity_ViewBinding(final BrandActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.leftRv = Utils.findRequiredViewAsType(source, R.id.ahsc_left, "field 'leftRv'", RecyclerView.class);
    target.mRightRv = Utils.findRequiredViewAsType(source, R.id.ahsc_right, "field 'mRightRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so its views can still be
    // nulled below.
    BrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.leftRv = null;
    target.mRightRv = null;

    view7f090364.setOnClickListener(null);
    view7f090364 = null;
  }
}
