package com.kd.dfyh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View viewIvMeAvatar;

  private View viewLlSetPwd;

  private View viewLlSetName;

  private View viewLlSetDescription;

  private View viewIvSetUser;

  private View viewLlCheckUpdate;

  private View viewLlSetVersion;

  private View viewLlMineAbout;

  private View viewLlMineLogout;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_me_avatar, "field 'meAvatar' and method 'onImageClick'");
    target.meAvatar = Utils.castView(view, R.id.iv_me_avatar, "field 'meAvatar'", ImageView.class);
    viewIvMeAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick(p0);
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'nickName'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'description'", TextView.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'realName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tv_real_state = Utils.findRequiredViewAsType(source, R.id.tv_real_state, "field 'tv_real_state'", TextView.class);
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'cacheSize'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_pwd, "method 'updatePwd'");
    viewLlSetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePwd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_name, "method 'updateName'");
    viewLlSetName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_description, "method 'updateDescription'");
    viewLlSetDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateDescription(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set_user, "method 'cancellationUser'");
    viewIvSetUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancellationUser(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_update, "method 'clearCache'");
    viewLlCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_version, "method 'download'");
    viewLlSetVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_about, "method 'onMineAboutClick'");
    viewLlMineAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineAboutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_logout, "method 'onBaseViewClick'");
    viewLlMineLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBaseViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meAvatar = null;
    target.nickName = null;
    target.description = null;
    target.realName = null;
    target.tvSex = null;
    target.tvVip = null;
    target.tv_real_state = null;
    target.cacheSize = null;
    target.tvCode = null;

    viewIvMeAvatar.setOnClickListener(null);
    viewIvMeAvatar = null;
    viewLlSetPwd.setOnClickListener(null);
    viewLlSetPwd = null;
    viewLlSetName.setOnClickListener(null);
    viewLlSetName = null;
    viewLlSetDescription.setOnClickListener(null);
    viewLlSetDescription = null;
    viewIvSetUser.setOnClickListener(null);
    viewIvSetUser = null;
    viewLlCheckUpdate.setOnClickListener(null);
    viewLlCheckUpdate = null;
    viewLlSetVersion.setOnClickListener(null);
    viewLlSetVersion = null;
    viewLlMineAbout.setOnClickListener(null);
    viewLlMineAbout = null;
    viewLlMineLogout.setOnClickListener(null);
    viewLlMineLogout = null;
  }
}
