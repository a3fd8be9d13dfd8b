/*
 * Item decoration that reserves a strip of fixed pixel height under each row and fills it with one
 * colour. getItemOffsets makes room for the strip and onDraw paints into that room, so both must
 * use the same height.
 */
package com.cyrirex.hkfight.weight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given height (px) and colour resource under every row.
 */
public class LineItemDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final int colorRes;
    /**
     * One Paint is reused on every draw to avoid an allocation per frame.
     */
    private final Paint paint = new Paint();

    public LineItemDecoration(int height, int colorRes) {
        this.height = height;
        this.colorRes = colorRes;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = height;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The colour resource is resolved again on each draw, so it follows the current context's
        // resources.
        paint.setColor(ContextCompat.getColor(parent.getContext(), colorRes));
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The strip starts at the child's bottom edge, inside the bottom offset reserved
            // above, and runs between the list's left and right padding.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + height, paint);
        }
    }
}
