/*
 * Binds MineFragment's view fields by id from the root view and sends taps on twelve views to its
 * single onClick. Each tap goes through ButterKnife's DebouncingOnClickListener, which drops a tap
 * that follows the previous one too soon. Every tappable view is also kept in a private field
 * here, so unbind can remove its listener. Four of them (iv_setting, iv_message, iv_setting1,
 * iv_message1) only carry a tap handler and have no field in the fragment. unbind nulls all
 * fragment fields and listeners, and throws if it is called twice.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.weight.CircleImageView;
import com.kd.dfyh.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it first.
   */
  private MineFragment target;

  /**
   * The private View fields below hold each tappable view only so unbind can detach its listener,
   * including views the fragment has no field for.
   */
  private View viImageView;

  private View ivSettingView;

  private View ivMessageView;

  private View ivSetting1View;

  private View ivMessage1View;

  private View tvLoginView;

  private View tvVipView;

  private View tvNumber3View;

  private View tvNumber4View;

  private View tvNumber5View;

  private View tvNumber6View;

  private View tvOpenMemberView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each tappable lookup; each value is copied into its own private field before the
    // next lookup overwrites it.
    View view;
    target.tvNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_number1, "field 'tvNumber1'", TextView.class);
    target.tvNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_number2, "field 'tvNumber2'", TextView.class);
    // Found as a plain View and then cast, because the same view becomes both the typed fragment
    // field and the listener host; the description names both, so a failure points to the field
    // and to onClick.
    view = Utils.findRequiredView(source, R.id.tv_number3, "field 'tvNumber3' and method 'onClick'");
    target.tvNumber3 = Utils.castView(view, R.id.tv_number3, "field 'tvNumber3'", TextView.class);
    tvNumber3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through unchanged, so onClick must tell the twelve sources
        // apart, for example by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_number4, "field 'tvNumber4' and method 'onClick'");
    target.tvNumber4 = Utils.castView(view, R.id.tv_number4, "field 'tvNumber4'", TextView.class);
    tvNumber4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_number5, "field 'tvNumber5' and method 'onClick'");
    target.tvNumber5 = Utils.castView(view, R.id.tv_number5, "field 'tvNumber5'", TextView.class);
    tvNumber5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_number6, "field 'tvNumber6' and method 'onClick'");
    target.tvNumber6 = Utils.castView(view, R.id.tv_number6, "field 'tvNumber6'", TextView.class);
    tvNumber6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to CircleImageView; a layout view of another type fails here with a message naming
    // viImage.
    view = Utils.findRequiredView(source, R.id.vi_image, "field 'viImage' and method 'onClick'");
    target.viImage = Utils.castView(view, R.id.vi_image, "field 'viImage'", CircleImageView.class);
    viImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onClick'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    tvVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_member, "field 'tv_open_member' and method 'onClick'");
    target.tv_open_member = Utils.castView(view, R.id.tv_open_member, "field 'tv_open_member'", TextView.class);
    tvOpenMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a tap handler need only a typed lookup and no private reference.
    target.tv_str = Utils.findRequiredViewAsType(source, R.id.tv_str, "field 'tv_str'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLoginedInfo = Utils.findRequiredViewAsType(source, R.id.ll_logined_info, "field 'llLoginedInfo'", LinearLayout.class);
    target.tv_number_bg = Utils.findRequiredViewAsType(source, R.id.tv_number_bg, "field 'tv_number_bg'", ImageView.class);
    // Typed as plain View, so any view class in the layout satisfies the cast.
    target.dot_message = Utils.findRequiredViewAsType(source, R.id.dot_message, "field 'dot_message'", View.class);
    target.dot_message1 = Utils.findRequiredViewAsType(source, R.id.dot_message1, "field 'dot_message1'", View.class);
    // The description names only the method, because there is no fragment field to assign; the
    // view is kept solely in ivSettingView.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting1, "method 'onClick'");
    ivSetting1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message1, "method 'onClick'");
    ivMessage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second call throw at the check above, before any field is
    // touched.
    this.target = null;

    target.tvNumber1 = null;
    target.tvNumber2 = null;
    target.tvNumber3 = null;
    target.tvNumber4 = null;
    target.tvNumber5 = null;
    target.tvNumber6 = null;
    target.viImage = null;
    target.tvName = null;
    target.tvVip = null;
    target.tv_open_member = null;
    target.tv_str = null;
    target.tvLogin = null;
    target.llLoginedInfo = null;
    target.tv_number_bg = null;
    target.dot_message = null;
    target.dot_message1 = null;

    // Removing each listener drops the anonymous listener, which holds the fragment, from views
    // that may outlive this binding.
    viImageView.setOnClickListener(null);
    viImageView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivSetting1View.setOnClickListener(null);
    ivSetting1View = null;
    ivMessage1View.setOnClickListener(null);
    ivMessage1View = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvVipView.setOnClickListener(null);
    tvVipView = null;
    tvNumber3View.setOnClickListener(null);
    tvNumber3View = null;
    tvNumber4View.setOnClickListener(null);
    tvNumber4View = null;
    tvNumber5View.setOnClickListener(null);
    tvNumber5View = null;
    tvNumber6View.setOnClickListener(null);
    tvNumber6View = null;
    tvOpenMemberView.setOnClickListener(null);
    tvOpenMemberView = null;
  }
}
