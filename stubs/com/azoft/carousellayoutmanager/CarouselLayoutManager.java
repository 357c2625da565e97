// Stand-in for com.azoft.carousellayoutmanager.CarouselLayoutManager (CarouselLayoutManager library,
// not served here): lays its items out in one row (HORIZONTAL) or column (VERTICAL), the current
// item centred and up to maxVisibleItems more on each side, one item size apart (items are taken
// to be the size of the first). It scrolls by pixels; in a circle layout the items repeat without
// end. A PostLayoutListener may transform each child by its distance from the centre, in items.
package com.azoft.carousellayoutmanager;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CarouselLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public interface PostLayoutListener {
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    private final int orientation;
    private final boolean circleLayout;
    private int maxVisibleItems = 2;
    private PostLayoutListener postLayoutListener;

    /** Pixels scrolled from item 0 being centred. */
    private int scrollOffset;
    /** Size of an item along the orientation, 0 until measured. */
    private int itemSize;
    private int pendingPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        // The orientation is not checked here, while the library's constructor throws
        // IllegalArgumentException unless it is HORIZONTAL or VERTICAL. In this stub any other
        // value gives a column that can scroll in neither direction.
        this.orientation = orientation;
        this.circleLayout = circleLayout;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void setMaxVisibleItems(int maxVisibleItems) {
        // A count below 1 is accepted here, while the library throws IllegalArgumentException.
        // With 0 only the centred item is laid out, and with a negative count none is.
        this.maxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            itemSize = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        View probe = recycler.getViewForPosition(0);
        addView(probe);
        measureChildWithMargins(probe, 0, 0);
        itemSize = orientation == HORIZONTAL ? getDecoratedMeasuredWidth(probe) : getDecoratedMeasuredHeight(probe);
        detachAndScrapView(probe, recycler);
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scrollOffset = pendingPosition * itemSize;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        fill(recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    @Override
    public void scrollToPosition(int position) {
        // A negative position is taken as is, while the library throws IllegalArgumentException.
        // Here the negative offset it gives is clamped to 0 in fill, or wrapped by floorMod in a
        // circle layout.
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (itemSize == 0 || getItemCount() == 0) {
            return null;
        }
        float delta = targetPosition - (float) scrollOffset / itemSize;
        if (circleLayout) {
            int count = getItemCount();
            delta = ((delta % count) + count) % count;
            if (delta > count / 2f) {
                delta -= count;
            }
        }
        float direction = Math.signum(delta);
        return orientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    int getOrientation() {
        return orientation;
    }

    /** Pixels to scroll so the nearest item is centred. */
    int getOffsetToCenter() {
        if (itemSize == 0) {
            return 0;
        }
        return Math.round((float) scrollOffset / itemSize) * itemSize - scrollOffset;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || itemSize == 0 || delta == 0) {
            return 0;
        }
        int consumed = delta;
        if (!circleLayout) {
            int target = Math.max(0, Math.min((state.getItemCount() - 1) * itemSize, scrollOffset + delta));
            consumed = target - scrollOffset;
        }
        scrollOffset += consumed;
        fill(recycler, state);
        return consumed;
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count > 0 && itemSize > 0) {
            if (circleLayout) {
                scrollOffset = Math.floorMod(scrollOffset, count * itemSize);
            } else {
                scrollOffset = Math.max(0, Math.min((count - 1) * itemSize, scrollOffset));
            }
            float center = (float) scrollOffset / itemSize;
            int centerSlot = Math.round(center);
            int before = maxVisibleItems;
            int after = maxVisibleItems;
            if (circleLayout) {
                // each position is shown once
                before = Math.min(before, (count - 1) / 2);
                after = Math.min(after, count - 1 - before);
            }
            List<Integer> slots = new ArrayList<>();
            for (int slot = centerSlot - before; slot <= centerSlot + after; slot++) {
                if (circleLayout || (slot >= 0 && slot < count)) {
                    slots.add(slot);
                }
            }
            // the farthest first, so the centre item is drawn on top
            slots.sort((a, b) -> Float.compare(Math.abs(b - center), Math.abs(a - center)));
            for (int slot : slots) {
                layoutSlot(recycler, slot, Math.floorMod(slot, count), slot - center);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private void layoutSlot(RecyclerView.Recycler recycler, int slot, int position, float diff) {
        View child = recycler.getViewForPosition(position);
        addView(child);
        measureChildWithMargins(child, 0, 0);
        int width = getDecoratedMeasuredWidth(child);
        int height = getDecoratedMeasuredHeight(child);
        int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
        // Items here sit exactly one item size apart: a diff of 1.5 with 200-pixel items shifts
        // the child by 300 pixels. The library instead spreads the side items over the free space
        // beside the centre item along a smoothed curve.
        int shift = Math.round(diff * itemSize);
        if (orientation == HORIZONTAL) {
            left += shift;
        } else {
            top += shift;
        }
        layoutDecoratedWithMargins(child, left, top, left + width, top + height);
        if (postLayoutListener != null) {
            postLayoutListener.transformChild(child, diff, orientation);
        }
    }
}
