/*
 * Item decoration that spreads one gap size across the columns of a grid so every cell gives up
 * the same width. Each cell's column, taken from its adapter position after the header rows,
 * decides how much of the gap sits on its left and right. Without includeEdge the gaps only fall
 * between cells; with it they also line the outer edges and the top of the first row.
 */
package com.cyrirex.hkfight.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps between the cells of a grid. spanCount 0 takes the GridLayoutManager's; the first
 * headerNum rows (adapter headers) get no gap; includeEdge also puts the gap round the outside.
 */
public class GirdSpace extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;
    private final int headerNum;
    private final boolean includeEdge;

    public GirdSpace(int space) {
        this(space, 0, 0, false);
    }

    public GirdSpace(int space, boolean includeEdge) {
        this(space, 0, 0, includeEdge);
    }

    public GirdSpace(int space, int spanCount, int headerNum) {
        this(space, spanCount, headerNum, false);
    }

    public GirdSpace(int space, int spanCount, int headerNum, boolean includeEdge) {
        this.space = space;
        this.spanCount = spanCount;
        this.headerNum = headerNum;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Positions are counted from the first item after the headers, so column and first-row
        // tests ignore the headers.
        int position = parent.getChildAdapterPosition(view) - headerNum;
        if (position < 0) {
            return;
        }
        int span = spanCount;
        if (span <= 0) {
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            // Any other layout manager is treated as one column.
            span = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        }
        int column = position % span;
        if (includeEdge) {
            // Span 3, space 30: columns 0, 1 and 2 get left 30, 20, 10 and right 10, 20, 30, so
            // the edges are 30 and each inner gap is 20 + 10 = 30.
            outRect.left = space - column * space / span;
            outRect.right = (column + 1) * space / span;
            outRect.top = position < span ? space : 0;
            outRect.bottom = space;
        } else {
            // Span 3, space 30: columns 0, 1 and 2 get left 0, 10, 20 and right 20, 10, 0, so each
            // cell loses 20 and each inner gap is 20 + 10 = 30.
            outRect.left = column * space / span;
            outRect.right = space - (column + 1) * space / span;
            // Every row after the first gets its top gap here, and there is no bottom gap.
            outRect.top = position >= span ? space : 0;
        }
    }
}
