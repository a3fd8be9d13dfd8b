/*
 * Binds MineFragment's profile header and menu rows, given the fragment's root view, and undoes
 * that on unbind. Each clickable row is found by id, optionally cast into a fragment field, kept
 * in a clickView field, and given a DebouncingOnClickListener that forwards the tap to a handler
 * method on the fragment. Several rows share onViewClick or onBaseViewClick and differ only in the
 * view passed in. Display-only views are stored in fields with no listener. unbind nulls the
 * fragment fields, detaches every listener and may run once.
 */
package com.kd.dfyh;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private MineFragment target;

    /**
     * Each clickView field keeps a listened view so that unbind can remove its listener, including
     * rows that have no fragment field.
     */
    private View clickViewImage;
    private View clickViewSetting;
    private View clickViewLogin;
    private View clickViewLevel;
    private View clickViewSign;
    private View clickViewScore;
    private View clickViewChangeMobile;
    private View clickViewShoppingOrder;
    private View clickViewKefu;
    private View clickViewMoney;
    private View clickViewCollege;
    private View clickViewLink;
    private View clickViewRepairLog;
    private View clickViewNews;
    private View clickViewPoster;
    private View clickViewRealName;
    private View clickViewAbout;
    private View clickViewBindWx;
    private View clickViewLogout;


    /**
     * Only a root-view constructor exists, so the caller passes the fragment's inflated view, and
     * every id below must be inside it.
     */
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the method, so a missing id reports which binding
        // failed.
        view = Utils.findRequiredView(source, R.id.vi_image, "field 'circleImageView' and method 'onSettingsClick'");
        // castView throws if the view found for vi_image is not an ImageView.
        target.circleImageView = Utils.castView(view, R.id.vi_image, "field 'circleImageView'", ImageView.class);
        clickViewImage = view;
        // The debouncing listener ignores further clicks until the main thread posts a reset, so a
        // fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick(p0);
            }
        });

        // The avatar and the settings icon both call onSettingsClick, each passing its own view.
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onSettingsClick'");
        target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        clickViewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick(p0);
            }
        });

        // tvLogin is both stored in a field and wired to onLogin.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onLogin'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        clickViewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogin(p0);
            }
        });
        // tvName and tvVip are display-only, so they get no listener and no clickView entry.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
        // tvLevel routes to onLevelClick, while the llLevel container and imageLevel below get no
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onLevelClick'");
        target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
        clickViewLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLevelClick(p0);
            }
        });

        target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
        target.imageLevel = Utils.findRequiredViewAsType(source, R.id.image_icon_level, "field 'imageLevel'", ImageView.class);
        target.tvMotto = Utils.findRequiredViewAsType(source, R.id.tv_motto, "field 'tvMotto'", TextView.class);
        // tvMeSign routes to onSignClick; tvDayCount, llLoginedInfo and llSign after it are
        // display-only.
        view = Utils.findRequiredView(source, R.id.tv_me_sign, "field 'tvMeSign' and method 'onSignClick'");
        target.tvMeSign = Utils.castView(view, R.id.tv_me_sign, "field 'tvMeSign'", TextView.class);
        clickViewSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignClick(p0);
            }
        });
        target.tvDayCount = Utils.findRequiredViewAsType(source, R.id.tv_day_count, "field 'tvDayCount'", TextView.class);
        target.llLoginedInfo = Utils.findRequiredViewAsType(source, R.id.ll_logined_info, "field 'llLoginedInfo'", LinearLayout.class);
        target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);

        // onViewClick serves eight rows: score, money, college, link, repair log, news, poster and
        // real name.
        view = Utils.findRequiredView(source, R.id.ll_me_score, "field 'llMeScore' and method 'onViewClick'");
        target.llMeScore = Utils.castView(view, R.id.ll_me_score, "field 'llMeScore'", LinearLayout.class);
        clickViewScore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // onBaseViewClick serves the change-mobile, ll_bind_wx and logout rows.
        view = Utils.findRequiredView(source, R.id.ll_change_mobile, "field 'llChangeMobile' and method 'onBaseViewClick'");
        target.llChangeMobile = Utils.castView(view, R.id.ll_change_mobile, "field 'llChangeMobile'", LinearLayout.class);
        clickViewChangeMobile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBaseViewClick(v);
            }
        });

        // The list is only stored for the fragment to fill; no click is wired to the RecyclerView
        // itself.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'recyclerView'", RecyclerView.class);

        // From here on each row binds only a method and no field, so its clickView field is the
        // only reference unbind has to it.
        view = Utils.findRequiredView(source, R.id.ll_shopping_order, "method 'onShoppingOrderClick'");
        clickViewShoppingOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShoppingOrderClick(v);
            }
        });

        // The ll_mine_kefu row forwards to onKefuClick.
        view = Utils.findRequiredView(source, R.id.ll_mine_kefu, "method 'onKefuClick'");
        clickViewKefu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKefuClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_me_money, "method 'onViewClick'");
        clickViewMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_college, "method 'onViewClick'");
        clickViewCollege = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_me_link, "method 'onViewClick'");
        clickViewLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_repair_log, "method 'onViewClick'");
        clickViewRepairLog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_me_news, "method 'onViewClick'");
        clickViewNews = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_share_poster, "method 'onViewClick'");
        clickViewPoster = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_real_name, "method 'onViewClick'");
        clickViewRealName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // The about row has a handler of its own, onMineAboutClick.
        view = Utils.findRequiredView(source, R.id.ll_mine_about, "method 'onMineAboutClick'");
        clickViewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMineAboutClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_bind_wx, "method 'onBaseViewClick'");
        clickViewBindWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBaseViewClick(v);
            }
        });

        // The logout row goes through onBaseViewClick like change-mobile, so that method tells
        // them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.ll_mine_logout, "method 'onBaseViewClick'");
        clickViewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBaseViewClick(v);
            }
        });
    }


    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A repeated unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these lets the fragment drop its old view tree once its views are gone.
        target.circleImageView = null;
        target.ivSetting = null;
        target.tvLogin = null;
        target.tvName = null;
        target.tvVip = null;
        target.tvLevel = null;
        target.llLevel = null;
        target.imageLevel = null;
        target.tvMotto = null;
        target.tvMeSign = null;
        target.tvDayCount = null;
        target.llLoginedInfo = null;
        target.llSign = null;
        target.llMeScore = null;
        target.llChangeMobile = null;
        target.recyclerView = null;

        // Each listener captures target, so removing it from the view stops the views from keeping
        // the fragment reachable.
        clickViewImage.setOnClickListener(null);
        clickViewImage = null;
        clickViewSetting.setOnClickListener(null);
        clickViewSetting = null;
        clickViewLogin.setOnClickListener(null);
        clickViewLogin = null;
        clickViewLevel.setOnClickListener(null);
        clickViewLevel = null;
        clickViewSign.setOnClickListener(null);
        clickViewSign = null;
        clickViewScore.setOnClickListener(null);
        clickViewScore = null;
        clickViewChangeMobile.setOnClickListener(null);
        clickViewChangeMobile = null;
        clickViewShoppingOrder.setOnClickListener(null);
        clickViewShoppingOrder = null;
        clickViewKefu.setOnClickListener(null);
        clickViewKefu = null;
        clickViewMoney.setOnClickListener(null);
        clickViewMoney = null;
        clickViewCollege.setOnClickListener(null);
        clickViewCollege = null;
        clickViewLink.setOnClickListener(null);
        clickViewLink = null;
        clickViewRepairLog.setOnClickListener(null);
        clickViewRepairLog = null;
        clickViewNews.setOnClickListener(null);
        clickViewNews = null;
        clickViewPoster.setOnClickListener(null);
        clickViewPoster = null;
        clickViewRealName.setOnClickListener(null);
        clickViewRealName = null;
        clickViewAbout.setOnClickListener(null);
        clickViewAbout = null;
        clickViewBindWx.setOnClickListener(null);
        clickViewBindWx = null;
        clickViewLogout.setOnClickListener(null);
        clickViewLogout = null;
    }
}
