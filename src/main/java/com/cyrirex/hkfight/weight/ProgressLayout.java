/*
 * FrameLayout that holds a page's content and can cover it with a loading spinner or an error
 * message. Each overlay is made on first use, added as a full-size child, and kept for later
 * calls. show() makes at most one overlay visible and hides the other, so the content is seen only
 * when both are hidden.
 */
package com.cyrirex.hkfight.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds a page's content and lays a loading or an error view over it.
 */
public class ProgressLayout extends FrameLayout {
    private View mLoadingView;
    private TextView mErrorView;

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            FrameLayout loading = new FrameLayout(getContext());
            loading.addView(new ProgressBar(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Added after the content, so it is drawn over it and fills the same area.
            mLoadingView = addOverlay(loading);
        }
        show(mLoadingView);
    }

    public void showContent() {
        show(null);
    }

    /**
     * Shows the message; a tap on it calls retry.
     */
    public void showError(String msg, OnClickListener retry) {
        if (mErrorView == null) {
            mErrorView = new TextView(getContext());
            mErrorView.setGravity(Gravity.CENTER);
            // Made once; later calls only change the text and the click listener.
            addOverlay(mErrorView);
        }
        mErrorView.setText(msg);
        // The listener is replaced on every call, so only the most recent retry runs.
        mErrorView.setOnClickListener(retry);
        show(mErrorView);
    }

    private View addOverlay(View view) {
        // The white background hides the content, and being clickable keeps touches from reaching
        // the views beneath.
        view.setBackgroundColor(Color.WHITE);
        view.setClickable(true);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private void show(View overlay) {
        if (mLoadingView != null) {
            // Passing null hides both overlays, which is how showContent works.
            mLoadingView.setVisibility(overlay == mLoadingView ? VISIBLE : GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(overlay == mErrorView ? VISIBLE : GONE);
        }
        if (overlay != null) {
            // Content added after an overlay would draw over it, so the shown overlay is moved
            // back to the top.
            overlay.bringToFront();
        }
    }
}
