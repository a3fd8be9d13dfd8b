// Stand-in for sticky-layoutmanager (not served by any registry): a vertical LinearLayoutManager that draws the current section header pinned at the top.
package com.jay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter & StickyHeaders> extends LinearLayoutManager {
    /**
     * The header here is only drawn over the list as a picture, so taps on it reach the rows
     * beneath, unlike the library, which adds the pinned header to the RecyclerView as a real
     * child view.
     */
    private final RecyclerView.ItemDecoration mStickyDrawer = new RecyclerView.ItemDecoration() {
        private RecyclerView.ViewHolder mHolder;

        @SuppressWarnings("unchecked")
        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (!(adapter instanceof StickyHeaders) || getChildCount() == 0) return;
            StickyHeaders sticky = (StickyHeaders) adapter;
            int headerPos = getPosition(getChildAt(0));
            while (headerPos >= 0 && !sticky.isStickyHeader(headerPos)) headerPos--;
            if (headerPos < 0) return;
            int type = adapter.getItemViewType(headerPos);
            if (mHolder == null || mHolder.getItemViewType() != type) mHolder = adapter.createViewHolder(parent, type);
            adapter.onBindViewHolder(mHolder, headerPos);
            View header = mHolder.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            int top = parent.getPaddingTop();
            for (int i = 1; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (sticky.isStickyHeader(getPosition(child))) {
                    // The next header pushes this one up.
                    top = Math.min(top, child.getTop() - header.getHeight());
                    break;
                }
            }
            c.save();
            c.translate(parent.getPaddingLeft(), top);
            header.draw(c);
            c.restore();
        }
    };

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(mStickyDrawer);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(mStickyDrawer);
        super.onDetachedFromWindow(view, recycler);
    }
}
