/*
 * Keeps the header row of the current section drawn over the rows at the top of the list. The
 * state is pinnedSection, a view built and measured here that is not a child of the list;
 * recycleSection, the previous one kept for reuse; and translateY. findSectionPosition,
 * pinSection, clearPinnedSection and refreshPinnedSection change this state, and dispatchDraw
 * paints it after the rows.
 */
package com.bratevel.common.city.select;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the header row of the current section drawn at its top. Header rows are the
 * view types a PinnedSectionListAdapter reports as pinned; the next header pushes the pinned one
 * up as it arrives.
 */
public class PinnedSectionListView extends ListView {

    /** The scroll listener set from outside; PinnedScrollListener passes every event on to it. */
    AbsListView.OnScrollListener outerScrollListener;
    /**
     * Set through super in both constructors. Later setOnScrollListener calls with any other
     * listener go to outerScrollListener, so this one is never replaced.
     */
    private final AbsListView.OnScrollListener pinnedScrollListener = new PinnedScrollListener(this);
    private final DataSetObserver dataObserver = new AdapterDataObserver(this);

    private PinnedItemInfo pinnedSection;
    /** The last pinned view, kept for reuse as the adapter's convertView. */
    private PinnedItemInfo recycleSection;
    /** Negative while the next header pushes the pinned one up. */
    private int translateY;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(pinnedScrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(pinnedScrollListener);
    }

    /**
     * Checks the adapter inside a HeaderViewListAdapter, which ListView wraps around the adapter
     * once header or footer views are added. An adapter that isn't a PinnedSectionListAdapter has
     * no pinned types.
     */
    public static boolean isPinnedViewType(ListAdapter adapter, int viewType) {
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionListAdapter
                && ((PinnedSectionListAdapter) adapter).isItemPinned(viewType);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        if (listener == pinnedScrollListener) {
            super.setOnScrollListener(listener);
        } else {
            outerScrollListener = listener;
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one. Setting the same adapter again
        // re-registers it and keeps the pinned header.
        ListAdapter old = getAdapter();
        if (old != null) {
            old.unregisterDataSetObserver(dataObserver);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        if (old != adapter) {
            clearPinnedSection();
        }
        super.setAdapter(adapter);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The pinned view is measured against the list width, so it is rebuilt once laid out.
        post(new PinnedRefreshRunnable(this));
    }

    /** Position of the header row of the section holding position, or -1 when there is none. */
    int findSectionPosition(int position) {
        // Walks back from position and returns the first row of a pinned type. For example, with
        // headers at 0 and 5, position 7 gives 5 and position 4 gives 0. A position at or past
        // getCount, or below 0, gives -1.
        ListAdapter adapter = getAdapter();
        if (adapter == null || position >= adapter.getCount()) {
            return -1;
        }
        for (int i = position; i >= 0; i--) {
            if (isPinnedViewType(adapter, adapter.getItemViewType(i))) {
                return i;
            }
        }
        return -1;
    }

    void pinSection(int sectionPosition, int firstVisibleItem, int visibleItemCount) {
        // A new section moves the old view into recycleSection and builds a fresh one, while the
        // same section keeps its view.
        if (pinnedSection != null && pinnedSection.position != sectionPosition) {
            clearPinnedSection();
        }
        if (pinnedSection == null) {
            createPinnedSection(sectionPosition);
        }
        translateY = 0;
        ListAdapter adapter = getAdapter();
        int last = Math.min(firstVisibleItem + visibleItemCount, adapter.getCount());
        for (int i = Math.max(sectionPosition + 1, firstVisibleItem); i < last; i++) {
            if (isPinnedViewType(adapter, adapter.getItemViewType(i))) {
                View next = getChildAt(i - firstVisibleItem);
                if (next != null) {
                    // Measures how far the next visible header has climbed into the pinned view.
                    // For example, a pinned height of 40, no padding and a next top of 25 give
                    // -15, which draws the pinned view 15 px higher. A top of 40 or more gives 0.
                    int distance = next.getTop() - (pinnedSection.view.getHeight() + getListPaddingTop());
                    translateY = distance < 0 ? distance : 0;
                }
                break;
            }
        }
        invalidate();
    }

    private void createPinnedSection(int position) {
        PinnedItemInfo info = recycleSection;
        recycleSection = null;
        View view = getAdapter().getView(position, info == null ? null : info.view, this);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The width is the exact inner width of the list. The height is the layout params' height
        // when positive; MATCH_PARENT and WRAP_CONTENT, both negative, let the view measure to its
        // own height.
        int widthSpec = MeasureSpec.makeMeasureSpec(
                getWidth() - getListPaddingLeft() - getListPaddingRight(), MeasureSpec.EXACTLY);
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        // Laid out at 0,0 because dispatchDraw moves the canvas to the padding corner itself.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        if (info == null) {
            info = new PinnedItemInfo();
        }
        info.view = view;
        info.position = position;
        info.itemId = getAdapter().getItemId(position);
        pinnedSection = info;
    }

    void clearPinnedSection() {
        if (pinnedSection != null) {
            recycleSection = pinnedSection;
            pinnedSection = null;
            invalidate();
        }
    }

    /**
     * Clears, then pins the section of the first visible row, passing the visible count as last
     * minus first plus one; for example, rows 3 to 9 give 7.
     */
    void refreshPinnedSection() {
        clearPinnedSection();
        ListAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() == 0 || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        int sectionPosition = findSectionPosition(first);
        if (sectionPosition > -1) {
            pinSection(sectionPosition, first, getLastVisiblePosition() - first + 1);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the rows so it covers them. The clip hides any part pushed above the top
        // padding, so a negative translateY slides the header up out of sight.
        super.dispatchDraw(canvas);
        if (pinnedSection != null) {
            int left = getListPaddingLeft();
            int top = getListPaddingTop();
            View view = pinnedSection.view;
            canvas.save();
            canvas.clipRect(left, top, left + view.getWidth(), top + view.getHeight());
            canvas.translate(left, top + translateY);
            drawChild(canvas, view, getDrawingTime());
            canvas.restore();
        }
    }
}
