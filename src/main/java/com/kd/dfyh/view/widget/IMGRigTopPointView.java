/*
 * ImageView that draws its image and then, if a message is flagged and the mode is not 1, a red
 * circle touching the top-right corner. Each setter stores its value and calls invalidate, so the
 * mark is redrawn on the next frame; the count text is drawn only in mode 3, centred in the larger
 * circle.
 */
package com.kd.dfyh.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An icon (the message bell) with a red mark at its top-right corner.
 * Point modes: 1 no mark, 2 a plain dot, 3 a dot with the message count (99+ above 99).
 * Nothing is drawn until setHaveMesage(true).
 */
public class IMGRigTopPointView extends ImageView {
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int messageNum;
    /**
     * 1 by default, so a view only flagged through setHaveMesage still shows no mark until a mode
     * is chosen.
     */
    private int pointMode = 1;
    private boolean haveMessage;

    public IMGRigTopPointView(Context context) {
        this(context, null);
    }

    public IMGRigTopPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 9sp, so it follows the user's font size setting.
        textPaint.setTextSize(9 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
        invalidate();
    }

    public void setPointMode(int pointMode) {
        this.pointMode = pointMode;
        invalidate();
    }

    public void setHaveMesage(boolean haveMessage) {
        this.haveMessage = haveMessage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!haveMessage || pointMode == 1) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Mode 3 needs room for digits: radius 7dp against 4dp for the plain dot, e.g. 21 px
        // against 12 px at density 3; any mode other than 1 or 3 draws the small dot.
        float radius = (pointMode == 3 ? 7 : 4) * density;
        // The centre is one radius in from the right and one down from the top, so the circle
        // touches both edges.
        float cx = getWidth() - radius;
        canvas.drawCircle(cx, radius, radius, pointPaint);
        if (pointMode == 3) {
            String text = messageNum > 99 ? "99+" : String.valueOf(messageNum);
            // ascent is negative and descent positive, so subtracting their half-sum moves the
            // baseline down until the text's middle sits on the circle's centre.
            canvas.drawText(text, cx, radius - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
