/*
 * Binds the single ImageView of MerchantEnlistProcessActivity from the given root view, or from
 * the window's decor view, and clears it on unbind, which throws if called a second time.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kd.dfyh.R;

public class MerchantEnlistProcessActivity_ViewBinding implements Unbinder {
  private MerchantEnlistProcessActivity target;

  public MerchantEnlistProcessActivity_ViewBinding(MerchantEnlistProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantEnlistProcessActivity_ViewBinding(MerchantEnlistProcessActivity target,
      View source) {
    this.target = target;

    // Throws if iv_image is missing from the layout or is not an ImageView.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MerchantEnlistProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
