/*
 * Item decoration that puts the same gap below every row of a list, the last row included.
 */
package com.cyrirex.hkfight.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap below every row of a vertical list.
 */
public class LinearSpace extends RecyclerView.ItemDecoration {
    private final int space;

    public LinearSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = space;
    }
}
