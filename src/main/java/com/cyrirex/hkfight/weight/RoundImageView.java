/*
 * ImageView that clips its drawing to a path built from the current view size. onDraw rebuilds the
 * path on each frame through the overridable buildPath, so subclasses change the shape and leave
 * the clipping here. Subclasses may also edit radii after this constructor fills it.
 */
package com.cyrirex.hkfight.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to 5dp round corners.
 */
public class RoundImageView extends AppCompatImageView {
    private final Path path = new Path();
    /**
     * Path and rect are reused across frames, so drawing allocates nothing.
     */
    private final RectF rect = new RectF();
    /**
     * Corner radii in px: top-left, top-right, bottom-right, bottom-left (x and y each).
     */
    protected final float[] radii = new float[8];

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All eight values are set to 5dp; subclasses run their constructor after this and can
        // then change some of them.
        java.util.Arrays.fill(radii, 5 * getResources().getDisplayMetrics().density);
    }

    protected void buildPath(Path path, RectF rect) {
        path.addRoundRect(rect, radii, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip covers the whole view, padding included.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        buildPath(path, rect);
        // save and restore keep the clip from reaching anything drawn after the image.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
