/*
 * Base for every screen: it builds a shell layout, places an optional toolbar and the screen's own
 * layout inside it, then runs a fixed start-up sequence. The ProgressLayout wrapping the page lets
 * loadData, showContent and showError switch between the loading, content and error states. isLoad
 * decides whether a failure replaces the page or only shows a toast. Each screen stays registered
 * on EventBus from onCreate to onDestroy.
 */
package com.cyrirex.hkfight.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.cyrirex.hkfight.toast.ToastCommom;
import com.cyrirex.hkfight.weight.ProgressLayout;
import com.kd.dfyh.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen template: getBaseLayout() is the shell (title bar holder fl_header and a ProgressLayout
 * progress_layout), getToolbarLayout() goes into fl_header and getLayoutId() into the
 * ProgressLayout; getLayoutId() == -1 makes getBaseLayout() the whole screen. Then views are
 * bound and initView, initListener and loadData run in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;
    protected Context mContext;
    /**
     * Set by screens once their data is shown: later loads keep the page and show a dialog.
     */
    protected boolean isLoad;
    /**
     * Holds the toolbar. It is null when the base layout has no fl_header, and then no toolbar is
     * added.
     */
    protected View mHeaderView;
    private Toolbar mToolbar;
    private TextView tvTitle;
    private TextView tvRight;
    private ProgressLayout mProgressLayout;

    public abstract int getLayoutId();

    protected int getBaseLayout() {
        return R.layout.activity_base;
    }

    protected int getToolbarLayout() {
        return R.layout.layout_base_toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        // The shell must be set before the lookups below, because fl_header and progress_layout
        // live in it.
        setContentView(getBaseLayout());
        mHeaderView = findViewById(R.id.fl_header);
        mProgressLayout = findViewById(R.id.progress_layout);
        if (getLayoutId() != -1) {
            // A getToolbarLayout() of -1 skips the toolbar, leaving tvTitle and tvRight null, so
            // setBackTitle and setRightText then do nothing.
            if (getToolbarLayout() != -1 && mHeaderView != null) {
                // The bar is inflated without attaching and then added by hand, so the returned
                // view is the bar itself for the lookups that follow.
                View bar = getLayoutInflater().inflate(getToolbarLayout(), (ViewGroup) mHeaderView, false);
                ((ViewGroup) mHeaderView).addView(bar);
                mToolbar = bar.findViewById(R.id.base_toolbar);
                tvTitle = bar.findViewById(R.id.tv_base_title);
                tvRight = bar.findViewById(R.id.tv_base_right);
                if (mToolbar != null) {
                    mToolbar.setNavigationIcon(R.mipmap.back_hk);
                    mToolbar.setNavigationOnClickListener(v -> back());
                }
            }
            // The page is attached straight into the ProgressLayout, so it becomes its child and
            // can be swapped for the loading or error state.
            getLayoutInflater().inflate(getLayoutId(), mProgressLayout, true);
        }
        // Binding comes after all inflation, so ButterKnife finds views in both the toolbar and
        // the page layout.
        ButterKnife.bind(this);
        setStatusBar();
        // EventBus rejects a class that has no @Subscribe method, and the catch-all onEvent below
        // lets registration succeed for every subclass.
        EventBus.getDefault().register(this);
        // Views are set up before listeners are attached, and both happen before the first load.
        initView(savedInstanceState);
        initListener();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before super, so a destroyed screen stops receiving events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void setStatusBar() {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    /**
     * Subclasses call this first: the first load shows the loading page.
     */
    public void loadData() {
        if (!isLoad) {
            showProress();
        }
    }

    /**
     * Receives every posted event type on the main thread; a subclass overrides this and checks
     * the event's type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * The toolbar's back arrow calls this, so overriding it changes what that arrow does.
     */
    public void back() {
        finish();
    }

    public void setBackTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setRightText(String text) {
        if (tvRight != null) {
            tvRight.setText(text);
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    public void showProress() {
        if (mProgressLayout != null) {
            mProgressLayout.showLoading();
        }
    }

    public void showContent() {
        if (mProgressLayout != null) {
            mProgressLayout.showContent();
        }
    }

    /**
     * Before the first load the error replaces the page (a tap reloads); afterwards it is a toast.
     */
    public void showError(String msg) {
        if (isLoad || mProgressLayout == null) {
            tsg(msg);
        } else {
            // The retry runs loadData again, and because isLoad is still false it shows the
            // loading state first.
            mProgressLayout.showError(msg, v -> loadData());
        }
    }

    public void tsg(String msg) {
        ToastCommom.createToastConfig().ToastShow(this, msg);
    }
}
