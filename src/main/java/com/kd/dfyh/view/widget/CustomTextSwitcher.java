/*
 * TextSwitcher whose two child TextViews come from makeView as single-line, ellipsised labels.
 * bindData copies the notices and shows the first without animation; startSwitch then posts a
 * Runnable that animates to the next title and reposts itself on the view's handler, wrapping
 * round to the first. The tag follows each change, and the loop stops when the view leaves the
 * window.
 */
package com.kd.dfyh.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.kd.dfyh.bean.AdvBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rolls through notice titles one after another. The notice on show is this view's tag, so a
 * click listener can read which one was tapped.
 */
public class CustomTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private final List<AdvBean.AdvertiseListBean> data = new ArrayList<>();
    private int index;
    private long interval;
    /**
     * Reposts itself after each switch, so it runs until removed; interval is read on every run.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showItem(index + 1);
            postDelayed(this, interval);
        }
    };

    public CustomTextSwitcher(Context context) {
        this(context, null);
    }

    public CustomTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Creates the two children the switcher alternates between; this must happen before any
        // text is set.
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    public CustomTextSwitcher setInAnimation(int animRes) {
        setInAnimation(getContext(), animRes);
        return this;
    }

    public CustomTextSwitcher setOutAnimation(int animRes) {
        setOutAnimation(getContext(), animRes);
        return this;
    }

    public CustomTextSwitcher bindData(List<AdvBean.AdvertiseListBean> list) {
        data.clear();
        // A copy, so later changes to the caller's list do not change what rolls.
        data.addAll(list);
        index = 0;
        if (!data.isEmpty()) {
            // setCurrentText changes the shown text without running the animations.
            setCurrentText(data.get(0).getTitle());
            setTag(data.get(0));
        }
        return this;
    }

    /**
     * Shows the next notice every intervalMs; a later call restarts the rolling.
     */
    public void startSwitch(long intervalMs) {
        interval = intervalMs;
        // Removing first keeps a second call from starting a parallel loop.
        removeCallbacks(next);
        // With one notice or none there is nothing to roll to.
        if (data.size() > 1) {
            postDelayed(next, interval);
        }
    }

    private void showItem(int i) {
        // Modulo wraps back to the first: with 3 notices, index 2 moves to 0.
        index = i % data.size();
        setTag(data.get(index));
        setText(data.get(index).getTitle());
    }

    @Override
    protected void onDetachedFromWindow() {
        // After the view is reattached, startSwitch has to be called again to resume rolling.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
