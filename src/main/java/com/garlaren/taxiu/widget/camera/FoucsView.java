/*
 * Draws a rectangle outline in the view's full size, with a 2dp stroke set up once in the
 * constructor.
 */
package com.garlaren.taxiu.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Focus frame drawn where the user tapped the camera preview.
 */
public class FoucsView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FoucsView(Context context) {
        // Delegates so the paint setup in the two-argument constructor always runs.
        this(context, null);
    }

    public FoucsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#00CC00"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the edge, so the rectangle is inset by half its width to keep
        // the whole line inside the view. A 6 px stroke is inset 3 px on each side.
        float half = mPaint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mPaint);
    }
}
