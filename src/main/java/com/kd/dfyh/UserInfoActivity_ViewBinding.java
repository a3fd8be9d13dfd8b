/*
 * Finds UserInfoActivity's avatar, gender radio buttons, profile text views and radio group in the
 * given view tree, and wires five click areas to the activity's update, avatar and clear-cache
 * methods. Every lookup is required, so a layout that lacks any of these ids, or has one with the
 * wrong view type, fails at construction rather than later. unbind reverses all of it exactly
 * once, and the binding is not meant to be reused afterwards.
 */
package com.kd.dfyh;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View viewLlUpdatePwd;

  private View viewLlUpdateName;

  private View viewLlUpdateDescription;

  private View viewCivMeAvatar;

  private View viewLlClearCache;

  /**
   * Uses the decor view, so the whole window is searched. Call it only after the content view is
   * set.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fields are written directly, so they must not be private in the activity. The quoted text
    // names the field in the exception thrown for a missing or mistyped view.
    target.meAvatar = Utils.findRequiredViewAsType(source, R.id.iv_me_avatar, "field 'meAvatar'", ImageView.class);
    target.male = Utils.findRequiredViewAsType(source, R.id.male, "field 'male'", RadioButton.class);
    target.femle = Utils.findRequiredViewAsType(source, R.id.femle, "field 'femle'", RadioButton.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'nickName'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'description'", TextView.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'realName'", TextView.class);
    target.tv_real_state = Utils.findRequiredViewAsType(source, R.id.tv_real_state, "field 'tv_real_state'", TextView.class);
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'cacheSize'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // Click-only bindings keep their view here and not on the activity, so that unbind can later
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_update_pwd, "method 'updatePwd'");
    viewLlUpdatePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePwd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_name, "method 'updateName'");
    viewLlUpdateName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_description, "method 'updateDescription'");
    viewLlUpdateDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateDescription(p0);
      }
    });
    // The avatar click goes to civ_me_avatar, which is a different id from the iv_me_avatar view
    // bound to meAvatar above.
    view = Utils.findRequiredView(source, R.id.civ_me_avatar, "method 'onImageClick'");
    viewCivMeAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'clearCache'");
    viewLlClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Unbinding twice throws. target is cleared before the fields, so from here on the binding no
    // longer refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meAvatar = null;
    target.male = null;
    target.femle = null;
    target.tvVip = null;
    target.nickName = null;
    target.description = null;
    target.realName = null;
    target.tv_real_state = null;
    target.cacheSize = null;
    target.rg = null;

    // Each anonymous listener captures target. Removing them stops these views from keeping the
    // activity reachable.
    viewLlUpdatePwd.setOnClickListener(null);
    viewLlUpdatePwd = null;
    viewLlUpdateName.setOnClickListener(null);
    viewLlUpdateName = null;
    viewLlUpdateDescription.setOnClickListener(null);
    viewLlUpdateDescription = null;
    viewCivMeAvatar.setOnClickListener(null);
    viewCivMeAvatar = null;
    viewLlClearCache.setOnClickListener(null);
    viewLlClearCache = null;
  }
}
