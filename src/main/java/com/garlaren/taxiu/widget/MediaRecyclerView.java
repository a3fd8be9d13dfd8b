/*
 * Lays out a post's media on a three-column grid where a lone item spans the whole row. Every
 * constructor calls init, which installs the grid manager and turns off nested scrolling for use
 * inside a scrolling parent.
 */
package com.garlaren.taxiu.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Media of one post: a three-column grid of pictures; a single item (the video cover) takes
 * the whole width. Sets its own layout manager, callers only set the adapter.
 */
public class MediaRecyclerView extends RecyclerView {

    public MediaRecyclerView(Context context) {
        super(context);
        init();
    }

    public MediaRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MediaRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Checked per position against the current adapter. With one item it spans all 3
                // columns; otherwise each takes one, so 4 pictures fill a row of 3 with one left
                // over below.
                return getAdapter() != null && getAdapter().getItemCount() == 1 ? 3 : 1;
            }
        });
        setLayoutManager(manager);
        setNestedScrollingEnabled(false);
    }
}
