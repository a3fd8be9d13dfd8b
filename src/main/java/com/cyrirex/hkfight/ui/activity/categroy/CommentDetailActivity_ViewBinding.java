/*
 * Attaches seven views from CommentDetailActivity's layout to its fields, using the window's decor
 * view as the root by default. unbind nulls them again and may run only once.
 */
package com.cyrirex.hkfight.ui.activity.categroy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.weight.RatingBarView;
import com.kd.dfyh.R;
import com.stx.xhb.xbanner.XBanner;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    this.target = target;

    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBarView.class);
    // view_space is found as a plain View with no class check, since the activity only changes its
    // visibility.
    target.view_space = Utils.findRequiredView(source, R.id.view_space, "field 'view_space'");
    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'ivAvater'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local so its fields can be nulled after this.target is cleared; a
    // second call throws.
    CommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xbanner = null;
    target.ratingBar = null;
    target.view_space = null;
    target.ivAvater = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
