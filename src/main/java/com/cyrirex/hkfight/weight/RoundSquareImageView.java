/*
 * Rounded image view that gives its height the same measure limits as its width.
 */
package com.cyrirex.hkfight.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Square RoundImageView: as tall as it is wide.
 */
public class RoundSquareImageView extends RoundImageView {

    public RoundSquareImageView(Context context) {
        super(context);
    }

    public RoundSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both sides, so with an exact width the view comes out
        // square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
