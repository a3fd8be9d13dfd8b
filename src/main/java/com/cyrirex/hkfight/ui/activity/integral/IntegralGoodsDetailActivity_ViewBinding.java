/*
 * Looks up IntegralGoodsDetailActivity's pager and add view by id under the given root, or under
 * the decor view when the one-argument constructor is used. Clicks on the add view and the service
 * view both go to onClick(View) through debouncing listeners. The service view gets a listener but
 * no activity field. unbind clears both fields and both listeners once, and a second call throws.
 */
package com.cyrirex.hkfight.ui.activity.integral;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.weight.VerticalViewPager;
import com.kd.dfyh.R;

public class IntegralGoodsDetailActivity_ViewBinding implements Unbinder {
  private IntegralGoodsDetailActivity target;

  /**
   * Kept so unbind can detach the add view's listener after tv_add has been nulled.
   */
  private View view7f090882;

  /**
   * The service view has no activity field, so this is the only reference unbind has for removing
   * its listener.
   */
  private View view7f090a9b;

  public IntegralGoodsDetailActivity_ViewBinding(IntegralGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralGoodsDetailActivity_ViewBinding(final IntegralGoodsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", VerticalViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    view7f090882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view, and onClick tells the two apart by that view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    view7f090a9b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralGoodsDetailActivity target = this.target;
    // target is cleared right after this check, so calling unbind a second time ends here instead
    // of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tv_add = null;

    view7f090882.setOnClickListener(null);
    view7f090882 = null;
    view7f090a9b.setOnClickListener(null);
    view7f090a9b = null;
  }
}
