/*
 * Lays out a ListAdapter's views in a single row or column and scrolls them by drag or fling. The
 * layout state is firstPosition plus offset, the pixel start of that item. Each fill pass moves
 * every child into scrap lists by view type, then takes views from firstPosition until the visible
 * length is covered. It then drops leading items that are fully scrolled out and clamps the list
 * at both ends. Drags shift offset by the finger's movement through scrollByDelta, and a fling on
 * the OverScroller feeds deltas through computeScroll. Adapter changes only request layout, and
 * taps without a drag call performItemClick.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;

/**
 * List that lays out its adapter's items in a row (HORIZONTAL) or a column (VERTICAL), scrolls
 * and flings along that axis, recycles item views and reports taps to the item click listener.
 */
public class TwoWayView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	private boolean horizontal = false;
	private int firstPosition = 0;
	/**
	 * scrollByDelta may push this above zero; fill then brings it back by stepping to earlier
	 * items or by clamping at item 0.
	 */
	private int offset = 0;// start of the first item, <= 0
	/**
	 * Recycled views keyed by adapter view type, handed back to getView as convertView.
	 */
	private final SparseArray<ArrayList<View>> scrap = new SparseArray<ArrayList<View>>();
	private final OverScroller scroller;
	private VelocityTracker velocityTracker;
	private final int touchSlop;
	private final int maxVelocity;
	private float downPos;
	private float lastPos;
	private boolean dragging;
	/**
	 * Last absolute scroller position, so that computeScroll can turn the fling into per-frame
	 * deltas.
	 */
	private int lastScrollerPos;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Any data change just relays out; fill clamps firstPosition to the new count.
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			requestLayout();
		}
	};

	public TwoWayView(Context context) {
		this(context, null);
	}

	public TwoWayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new OverScroller(context);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		maxVelocity = config.getScaledMaximumFlingVelocity();
		setClickable(true);
	}

	public final void setOrientation(Orientation orientation) {
		horizontal = orientation == Orientation.HORIZONTAL;
		requestLayout();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		// Views kept from the old adapter are dropped, since their types need not match the new
		// one, and scrolling restarts at item 0.
		scrap.clear();
		removeAllViewsInLayout();
		firstPosition = 0;
		offset = 0;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		setSelectionFromOffset(position, 0);
	}

	/**
	 * Puts the item at position offset pixels from the start of the list.
	 */
	public final void setSelectionFromOffset(int position, int offset) {
		// Negative positions become 0. Positions past the end are clamped later in fill.
		firstPosition = Math.max(0, position);
		this.offset = offset;
		scroller.forceFinished(true);
		requestLayout();
	}

	@Override
	public int getFirstVisiblePosition() {
		return firstPosition;
	}

	@Override
	public int getLastVisiblePosition() {
		// With no children shown this gives firstPosition - 1.
		return firstPosition + getChildCount() - 1;
	}

	/**
	 * Length available along the scroll axis, inside the padding.
	 */
	private int size() {
		return horizontal ? getWidth() - getPaddingLeft() - getPaddingRight()
				: getHeight() - getPaddingTop() - getPaddingBottom();
	}

	private int mainSize(View child) {
		return horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight();
	}

	private View obtainView(int position) {
		int type = adapter.getItemViewType(position);
		// Negative view types, such as AdapterView's ignore type, are never taken from or put into
		// scrap.
		ArrayList<View> list = type >= 0 ? scrap.get(type) : null;
		View convert = list != null && !list.isEmpty() ? list.remove(list.size() - 1) : null;
		View child = adapter.getView(position, convert, this);
		LayoutParams lp = child.getLayoutParams();
		if (lp == null) {
			lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		int crossSize = horizontal ? getHeight() - getPaddingTop() - getPaddingBottom()
				: getWidth() - getPaddingLeft() - getPaddingRight();
		// The cross axis is EXACTLY for MATCH_PARENT and AT_MOST otherwise; e.g. a horizontal list
		// 200 px high with 10 px padding on each side gives a 180 px limit.
		int crossSpec = MeasureSpec.makeMeasureSpec(Math.max(0, crossSize),
				(horizontal ? lp.height : lp.width) == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
		int mainLp = horizontal ? lp.width : lp.height;
		// A positive main-axis size is used exactly. MATCH_PARENT and WRAP_CONTENT are negative,
		// so those items measure unbounded and choose their own length.
		int mainSpec = mainLp > 0 ? MeasureSpec.makeMeasureSpec(mainLp, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		if (horizontal) {
			child.measure(mainSpec, crossSpec);
		} else {
			child.measure(crossSpec, mainSpec);
		}
		// Appended at the end. Callers add items in increasing position, so child index i shows
		// position firstPosition + i.
		addViewInLayout(child, -1, lp, true);
		return child;
	}

	private void recycleAll() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Capped at the last item so that a shrunken adapter is never asked for an
			// out-of-range type.
			int type = adapter.getItemViewType(Math.min(firstPosition + i, adapter.getCount() - 1));
			if (type < 0) {
				continue;
			}
			ArrayList<View> list = scrap.get(type);
			if (list == null) {
				list = new ArrayList<View>();
				scrap.put(type, list);
			}
			list.add(child);
		}
		removeAllViewsInLayout();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		fill();
	}

	/**
	 * Lays out the items that show from firstPosition/offset on, keeping the list inside its ends.
	 */
	private void fill() {
		if (adapter == null) {
			return;
		}
		// Every pass starts with no children; the views come back from scrap through getView.
		recycleAll();
		int count = adapter.getCount();
		if (count == 0) {
			firstPosition = 0;
			offset = 0;
			return;
		}
		// Keeps firstPosition valid after the data shrinks.
		firstPosition = Math.min(firstPosition, count - 1);
		// walk back while the first item starts after the list's start
		while (offset > 0 && firstPosition > 0) {
			firstPosition--;
			// The earlier item is measured only to learn its length and then goes to scrap; e.g.
			// offset 30 with a 100 px item gives offset -70 one position earlier.
			View child = obtainView(firstPosition);
			offset -= mainSize(child);
			removeAllViewsInLayoutKeeping(child);
		}
		// Item 0 cannot start after the list's start.
		if (firstPosition == 0 && offset > 0) {
			offset = 0;
		}
		int size = size();
		int pos = firstPosition;
		int start = offset;
		// Adds items until the next start reaches the end of the view or the data runs out; start
		// ends as the end of the last added item.
		while (pos < count && start < size) {
			View child = obtainView(pos);
			start += mainSize(child);
			pos++;
		}
		// skip items that are scrolled past entirely
		while (getChildCount() > 1 && offset + mainSize(getChildAt(0)) <= 0) {
			// E.g. offset -120 with a 100 px first item gives offset -20 and moves firstPosition
			// on by one. At least one child is always kept.
			offset += mainSize(getChildAt(0));
			firstPosition++;
			View gone = getChildAt(0);
			removeViewInLayout(gone);
			addScrap(gone, firstPosition - 1);
		}
		// the last item does not reach the end: shift back, refilling from the start
		if (pos == count && start < size && (firstPosition > 0 || offset < 0)) {
			// E.g. size 500 with items ending at 400 adds 100 to offset; the recursive fill then
			// walks back to bring earlier items in.
			int gap = size - start;
			offset += gap;
			// When everything already starts at item 0, the list snaps to the start instead of
			// recursing, so short content never loops.
			if (offset > 0 && firstPosition == 0) {
				offset = 0;
			} else {
				fill();
				return;
			}
		}
		// Children are placed end to end from offset along the axis and aligned to the top or left
		// padding across it.
		int x = offset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (horizontal) {
				child.layout(getPaddingLeft() + x, getPaddingTop(), getPaddingLeft() + x + w, getPaddingTop() + h);
				x += w;
			} else {
				child.layout(getPaddingLeft(), getPaddingTop() + x, getPaddingLeft() + w, getPaddingTop() + x + h);
				x += h;
			}
		}
	}

	private void removeAllViewsInLayoutKeeping(View child) {
		removeViewInLayout(child);
		// The caller has already decremented firstPosition to this child's position, so its view
		// type is looked up correctly.
		addScrap(child, firstPosition);
	}

	private void addScrap(View child, int position) {
		int type = adapter.getItemViewType(position);
		if (type < 0) {
			return;
		}
		ArrayList<View> list = scrap.get(type);
		if (list == null) {
			list = new ArrayList<View>();
			scrap.put(type, list);
		}
		list.add(child);
	}

	private void scrollByDelta(int delta) {
		// A zero delta skips the full re-fill.
		if (delta == 0) {
			return;
		}
		offset += delta;
		fill();
		invalidate();
	}

	private float pos(MotionEvent ev) {
		return horizontal ? ev.getX() : ev.getY();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downPos = lastPos = pos(ev);
			// A touch that lands during a fling is taken from the children at once, and the fling
			// stops.
			dragging = !scroller.isFinished();
			scroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Past the touch slop the gesture becomes a drag. lastPos restarts here so the first
			// scroll step does not jump by the slop.
			if (Math.abs(pos(ev) - downPos) > touchSlop) {
				dragging = true;
				lastPos = pos(ev);
			}
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downPos = lastPos = pos(ev);
			dragging = false;
			scroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(pos(ev) - downPos) > touchSlop) {
				dragging = true;
				// Keeps ancestors from taking over the gesture once this list is dragging.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (dragging) {
				// Finger movement moves content one to one; moving 20 px toward the start gives
				// offset -20.
				scrollByDelta((int) (pos(ev) - lastPos));
			}
			lastPos = pos(ev);
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				// Velocity is in pixels per second, capped at the system maximum fling speed.
				velocityTracker.computeCurrentVelocity(1000, maxVelocity);
				int velocity = (int) (horizontal ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity());
				lastScrollerPos = 0;
				// The fling starts at 0 with the same velocity on both axes; computeScroll reads
				// only the list's axis. The ±100000 bounds leave the list ends to stop it.
				scroller.fling(0, 0, velocity, velocity, -100000, 100000, -100000, 100000);
				postInvalidateOnAnimation();
			} else {
				// Release without a drag counts as a tap.
				clickAt(ev);
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		return true;
	}

	private void clickAt(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Hit test in this view's coordinates; child index i maps to adapter position
			// firstPosition + i.
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				int position = firstPosition + i;
				performItemClick(child, position, adapter.getItemId(position));
				return;
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int current = horizontal ? scroller.getCurrX() : scroller.getCurrY();
			int delta = current - lastScrollerPos;
			lastScrollerPos = current;
			int before = offset;
			int first = firstPosition;
			scrollByDelta(delta);
			// A nonzero delta that moved nothing means an end was reached, so the fling stops;
			// otherwise the next frame is scheduled.
			if (delta != 0 && before == offset && first == firstPosition) {
				scroller.forceFinished(true);
			} else {
				postInvalidateOnAnimation();
			}
		}
	}
}
