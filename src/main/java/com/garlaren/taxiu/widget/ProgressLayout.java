/*
 * Switches a FrameLayout between its content children and three state views. Each state view is
 * created on first use and added as an extra child. Every show call walks all children and sets
 * visibility by identity. Any child that is not one of the three state fields counts as content.
 */
package com.garlaren.taxiu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows either its own children (the content) or one state view over them: loading, error
 * (tap to retry) or the empty view set with setEmptyViewRes.
 */
public class ProgressLayout extends FrameLayout {
    private View mLoadingView;
    private TextView mErrorView;
    private View mEmptyView;
    /**
     * Layout inflated by showEmpty. It must be set before the first showEmpty, since 0 names no
     * layout.
     */
    private int mEmptyViewRes;

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = new ProgressBar(getContext());
            // Wrapped and centred so the spinner does not stretch over the layout.
            addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        show(mLoadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showError(String errMsg, OnClickListener clickListener) {
        if (mErrorView == null) {
            mErrorView = new TextView(getContext());
            mErrorView.setGravity(Gravity.CENTER);
            mErrorView.setTextColor(Color.parseColor("#999999"));
            addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Text and listener are replaced on every call, so a tap runs the listener from the latest
        // showError.
        mErrorView.setText(errMsg);
        mErrorView.setOnClickListener(clickListener);
        show(mErrorView);
    }

    public void setEmptyViewRes(int layoutRes) {
        // Drops an inflated empty view so the next showEmpty inflates the new layout instead of
        // reusing the old one.
        if (mEmptyView != null) {
            removeView(mEmptyView);
            mEmptyView = null;
        }
        mEmptyViewRes = layoutRes;
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getContext()).inflate(mEmptyViewRes, this, false);
            addView(mEmptyView);
        }
        show(mEmptyView);
    }

    /**
     * state null shows the content children and hides every state view.
     */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == mLoadingView || child == mErrorView || child == mEmptyView;
            if (state == null) {
                // With state null, content children become visible and every state view goes,
                // including ones created but never shown.
                child.setVisibility(isState ? GONE : VISIBLE);
            } else {
                child.setVisibility(child == state ? VISIBLE : GONE);
            }
        }
    }
}
