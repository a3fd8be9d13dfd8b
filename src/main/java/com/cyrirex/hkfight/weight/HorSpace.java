/*
 * Item decoration for a horizontal list that puts the gap on the left of every item and also on
 * the right of the last one, so n items get n + 1 equal gaps.
 */
package com.cyrirex.hkfight.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap before every item of a horizontal list, and after the last one.
 */
public class HorSpace extends RecyclerView.ItemDecoration {
    private final int space;

    public HorSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = space;
        RecyclerView.Adapter adapter = parent.getAdapter();
        // The adapter-null test avoids a crash while detached; a view being removed has position
        // -1 and gets no right gap.
        if (adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
            outRect.right = space;
        }
    }
}
