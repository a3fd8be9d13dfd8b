/*
 * RecyclerView decoration that adds a fixed top offset to each row except the one at adapter
 * position 0.
 */
package com.cyrirex.hkfight.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap between the rows of a vertical list (none above the first).
 */
public class BaseSpace extends RecyclerView.ItemDecoration {
    private final int space;

    public BaseSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // getChildAdapterPosition returns -1 for a view being removed, so such a view gets no gap
        // either.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        }
    }
}
