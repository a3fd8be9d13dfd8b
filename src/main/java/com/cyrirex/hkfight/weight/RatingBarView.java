/*
 * View that draws five star shapes in one row and colours the first star of them. The star size
 * and the gap come from the screen density, and both measuring and touch handling rely on them.
 * Each change goes through setStar, which clamps the count to 0..5 and redraws.
 */
package com.cyrirex.hkfight.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars, the first `star` of them lit. When clickable a touch sets the count.
 */
public class RatingBarView extends View {
    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One Path is reset and rebuilt for every star to avoid allocating on each draw.
     */
    private final Path path = new Path();
    private final float size;
    private final float gap;
    private int star;

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Each star is 14dp wide and 4dp apart, so the view asks for 5 × 14 + 4 × 4 = 86dp by
        // 14dp.
        size = 14 * density;
        gap = 4 * density;
    }

    /**
     * The stars change at once; animation is not used.
     */
    public void setStar(int star, boolean animation) {
        this.star = Math.max(0, Math.min(COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (COUNT * size + (COUNT - 1) * gap), widthMeasureSpec),
                resolveSize((int) size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = size / 2;
        for (int i = 0; i < COUNT; i++) {
            // Each slot is size + gap wide and the star is centred in the first size pixels of it.
            float cx = i * (size + gap) + r;
            path.reset();
            for (int p = 0; p < 10; p++) {
                // Ten points 36° apart starting straight up; even points lie on the outer radius
                // and odd ones at 0.4 of it, which gives five tips.
                double a = Math.PI / 5 * p - Math.PI / 2;
                float radius = p % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (radius * Math.cos(a));
                // Centred at r vertically, so the stars sit at the top of a view taller than size.
                float y = r + (float) (radius * Math.sin(a));
                if (p == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            paint.setColor(i < star ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return super.onTouchEvent(event);
        }
        // Every touch event, moves included, sets the count, so dragging changes it. At density 1
        // each slot is 18px: x = 20 gives ceil(1.11) = 2, x = 0 gives 0, and points past the last
        // star are clamped to 5.
        setStar((int) Math.ceil(event.getX() / (size + gap)), false);
        return true;
    }
}
