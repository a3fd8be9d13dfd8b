/*
 * Vertical LinearLayout that sizes a header and a list so that scrolling the list first moves the
 * whole layout up. It takes part in nested scrolling: onNestedPreScroll takes the list's scroll
 * distance and scrolls the layout itself until the header is hidden down to its last
 * headerRetainHeight pixels, or back. scrollTo keeps the scroll inside 0..maxScroll, so every
 * scroll path, scrollBy included, is bounded.
 */
package com.cyrirex.hkfight.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical page of a header (first child, usually a NestedScrollView) above a list (last child).
 * Scrolling the list up first scrolls the header away until only its bottom headerRetainHeight
 * px (e.g. the filter bar) is left; scrolling down brings it back once the list is at its top.
 */
public class StickyNestedScrollLayout extends LinearLayout {
    private int headerRetainHeight;

    public StickyNestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHeaderRetainHeight(int headerRetainHeight) {
        this.headerRetainHeight = headerRetainHeight;
        // The header's visible remainder and the list height both depend on it, so the layout is
        // measured again.
        requestLayout();
    }

    private int maxScroll() {
        // E.g. header 600 and retain 100 give 500; a header shorter than the retained part gives
        // 0, and fewer than two children never scroll.
        return getChildCount() < 2 ? 0 : Math.max(0, getChildAt(0).getMeasuredHeight() - headerRetainHeight);
    }

    /**
     * The list gets the whole height but the retained part of the header.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 1) {
            View content = getChildAt(getChildCount() - 1);
            // Layout 1000 high with 100 retained gives the list 900, so after scrolling 500 past a
            // 600 header the list exactly fills the rest.
            int height = getMeasuredHeight() - headerRetainHeight;
            // The last child is measured a second time with an exact height that ignores the
            // LinearLayout's first result; the layout's own height is left unchanged.
            content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, maxScroll())));
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Upward finger movement hides the header first, for as long as it is not fully scrolled
        // away.
        boolean hide = dy > 0 && getScrollY() < maxScroll();
        // Downward movement only brings the header back once the list cannot scroll further up.
        boolean show = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hide || show) {
            int before = getScrollY();
            scrollBy(0, dy);
            // Only the distance actually moved after clamping is reported, so the list scrolls the
            // rest itself.
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Flings are never intercepted and go to the list.
        return false;
    }
}
