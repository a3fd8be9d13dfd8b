/*
 * Binds the launch activity's iv_guide_view image to its imageView field and sets that field back
 * to null on unbind.
 */
package com.kd.dfyh;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  /**
   * The search starts from the window's decor view, so the activity must have set its content view
   * before this constructor runs.
   */
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_guide_view, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
