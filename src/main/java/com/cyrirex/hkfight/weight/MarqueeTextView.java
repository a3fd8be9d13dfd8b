/*
 * Single-line text view that scrolls its text endlessly when it does not fit, even without focus.
 */
package com.cyrirex.hkfight.weight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text that scrolls on its own (a marquee only runs in a focused TextView).
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat without end.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // The marquee only runs while the view reports focus, so always saying true keeps it
        // running with several of these on screen.
        return true;
    }
}
