/*
 * Draws adapter texts in a vertical list around a centre band and lets a drag change the current
 * index. The view is tall enough for visibleItems rows of 40dp. Each row is drawn relative to
 * currentItem and shifted by offset, which is the part of a drag not yet turned into whole rows.
 * Every move goes through setCurrentItem, which clamps the index and tells the listeners, so an
 * index above 0 can only be chosen once setViewAdapter has been called.
 */
package com.cyrirex.hkfight.weight.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyrirex.hkfight.weight.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: visibleItems rows with the current item in the middle band; dragging moves
 * the current item row by row.
 */
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private final float itemHeight;
    private AbstractWheelTextAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    /**
     * Pixels dragged upward that have not yet become a row change; a positive value moves the rows
     * up.
     */
    private float offset;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        offset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Clamps the index into 0..count-1. With no adapter or no items, count-1 is -1, so the
        // index becomes 0.
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterates a copy so that a listener may add listeners while it is being called.
            for (OnWheelChangedListener l : new ArrayList<>(listeners)) {
                l.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for visibleItems rows, for example 5 rows of 40dp = 200dp, as far as the
        // parent spec allows.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (visibleItems * itemHeight), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, paint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, paint);
        if (adapter == null) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            // Row i sits (i - currentItem) rows from the centre, minus the offset. Rows lying more
            // than one row outside the view are skipped.
            float y = center + (i - currentItem) * itemHeight - offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
            CharSequence text = adapter.getItem(i);
            // Subtracting half of ascent plus descent centres the glyphs on y.
            canvas.drawText(text == null ? "" : text.toString(), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops parents, such as a pager, from taking the drag away.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                int count = adapter == null ? 0 : adapter.getItemsCount();
                // At 40dp and density 3 a row is 120px. An offset of 70 rounds to 1 step, so the
                // next item becomes current and 70-120 = -50 stays as offset. At either end the
                // target is clamped, so only the rows actually moved are subtracted.
                int steps = Math.round(offset / itemHeight);
                int target = Math.max(0, Math.min(currentItem + steps, count - 1));
                offset -= (target - currentItem) * itemHeight;
                setCurrentItem(target);
                break;
            default:
                // Other actions, such as up and cancel, drop the leftover offset so that the
                // current row snaps into the band.
                offset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
