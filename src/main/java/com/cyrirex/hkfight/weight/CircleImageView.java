/*
 * Subclass of the rounded image view that swaps the rounded-rectangle clip for an oval one,
 * keeping all of the parent's drawing.
 */
package com.cyrirex.hkfight.weight;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * ImageView clipped to a circle (avatars).
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void buildPath(Path path, RectF rect) {
        // The oval fills the whole view rect, so a view that is not square is clipped to an
        // ellipse, not a circle.
        path.addOval(rect, Path.Direction.CW);
    }
}
