/*
 * Wraps the caller's adapter so every row is a MenuRow holding the adapter's view next to a row of
 * buttons built by the SwipeMenuCreator. A horizontal drag past the touch slop is taken from list
 * scrolling and shifts the touched row's offset. On release the row snaps fully open or shut, and
 * openRow tracks the one row left open. The next down on any other row closes it, and a menu
 * button tap closes the row and reports its position to the SwipeMenuItemClickListener.
 */
package com.bratevel.special.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView whose rows slide left under a finger to uncover a menu made by the SwipeMenuCreator.
 * A row opens when slid past half its menu, and a tap on a menu item reports the row's position.
 */
public class SwipeMenuListView extends ListView {
	private SwipeMenuCreator menuCreator;
	private SwipeMenuItemClickListener menuItemClickListener;
	private SwipeMenuListener swipeMenuListener;
	/**
	 * Minimum move in px before a drag counts as a swipe, taken from the platform's scaled slop.
	 */
	private final int touchSlop;
	private float downX;
	private float downY;
	private boolean swiping;
	/**
	 * Row under the last ACTION_DOWN, or null when the down was outside every row or on a child
	 * that is not a MenuRow.
	 */
	private MenuRow touchedRow;
	/**
	 * Row left open by the last swipe; it is closed by the next down on a different row or by a
	 * tap on one of its buttons.
	 */
	private MenuRow openRow;

	public SwipeMenuListView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public final void setMenuCreator(SwipeMenuCreator creator) {
		this.menuCreator = creator;
	}

	public final void setOnMenuItemClickListener(SwipeMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	public final void setSwipeMenuListener(SwipeMenuListener listener) {
		this.swipeMenuListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Every row goes through MenuAdapter; null clears the adapter without wrapping it.
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	private MenuRow rowAt(float x, float y) {
		int position = pointToPosition((int) x, (int) y);
		if (position == INVALID_POSITION) {
			return null;
		}
		// pointToPosition gives an adapter position, while child indexes count from the first
		// visible row: position 12 with first visible 10 is child 2.
		View child = getChildAt(position - getFirstVisiblePosition());
		return child instanceof MenuRow ? (MenuRow) child : null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			touchedRow = rowAt(downX, downY);
			// A down on any other row, or outside all rows, slides the open row shut before the
			// gesture goes on.
			if (openRow != null && openRow != touchedRow) {
				openRow.slideTo(0);
				openRow = null;
			}
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && touchedRow != null
				&& Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
			// Takes the gesture from the children once the horizontal move exceeds both the slop
			// and the vertical move: with slop 16, dx 20 and dy 5 swipe, while dx 20 and dy 30 are
			// left to list scrolling.
			swiping = true;
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Rows with no menu buttons fall through to normal list handling.
		if (touchedRow != null && touchedRow.menuWidth() > 0) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				// Repeats the intercept test for moves that reach the list directly rather than
				// through onInterceptTouchEvent.
				if (!swiping && Math.abs(ev.getX() - downX) > touchSlop
						&& Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
					swiping = true;
				}
				if (swiping) {
					// An open row starts from -menuWidth, so with a 200 px menu, a 50 px drag
					// right gives -150; slideTo clamps the result to [-menuWidth, 0].
					int start = touchedRow == openRow ? -touchedRow.menuWidth() : 0;
					touchedRow.slideTo(start + (int) (ev.getX() - downX));
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (swiping) {
					swiping = false;
					// Snap rule: the row opens when more than half the menu shows, so with
					// menuWidth 200, offset -101 opens and -100 closes.
					boolean open = -touchedRow.offset > touchedRow.menuWidth() / 2;
					touchedRow.slideTo(open ? -touchedRow.menuWidth() : 0);
					openRow = open ? touchedRow : null;
					// A copy sent as ACTION_CANCEL ends the list's own handling of the gesture, so
					// the release is not taken as a row click.
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					// obtain made a new event owned here, so it is recycled once used.
					cancel.recycle();
					return true;
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * A row: the adapter's view with its menu to the right of it, both shifted by offset.
	 */
	final class MenuRow extends ViewGroup {
		/**
		 * The adapter's view for this row; null until the first bind.
		 */
		View content;
		final ViewGroup menuView;
		/**
		 * Position from the last bind, read by the button click so a reused row reports its
		 * current position.
		 */
		int position;
		/**
		 * Horizontal shift in px: 0 when shut and -menuWidth() when fully open.
		 */
		int offset = 0;

		MenuRow(Context context) {
			super(context);
			menuView = new android.widget.LinearLayout(context);
			addView(menuView);
		}

		void bind(View content, int position) {
			// When the adapter hands back the same view, it stays in place; a different view
			// replaces it at index 0, ahead of the menu.
			if (this.content != content) {
				if (this.content != null) {
					removeView(this.content);
				}
				this.content = content;
				addView(content, 0);
			}
			this.position = position;
			// A recycled row always comes back shut and stops counting as the open row.
			offset = 0;
			if (openRow == this) {
				openRow = null;
			}
			// Buttons are rebuilt on every bind because create is called with this row's position.
			menuView.removeAllViews();
			if (menuCreator == null) {
				return;
			}
			SwipeMenu menu = new SwipeMenu();
			menuCreator.create(menu, position);
			for (final SwipeMenuItem item : menu.items) {
				TextView button = new TextView(getContext());
				button.setGravity(Gravity.CENTER);
				button.setTextColor(Color.WHITE);
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				// Only setup() gives an item a title, so any other item shows as a coloured block
				// with no text.
				button.setText(item.title);
				// A value of 0 means no colour resource, and the button keeps the TextView's
				// default background.
				if (item.backgroundRes != 0) {
					button.setBackgroundColor(getResources().getColor(item.backgroundRes));
				}
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closes the row before reporting, so the listener sees it already shut.
						slideTo(0);
						openRow = null;
						if (menuItemClickListener != null) {
							menuItemClickListener.onMenuItemClick(MenuRow.this.position);
						}
					}
				});
				// menuWidth sums these layout widths, so each item needs a positive pixel width,
				// not MATCH_PARENT or WRAP_CONTENT.
				menuView.addView(button, new android.widget.LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
			}
		}

		int menuWidth() {
			int width = 0;
			for (int i = 0; i < menuView.getChildCount(); i++) {
				// Sums the declared widths without a measure pass, e.g. two 180 px buttons give
				// 360.
				width += menuView.getChildAt(i).getLayoutParams().width;
			}
			return width;
		}

		void slideTo(int x) {
			// Clamps to [-menuWidth, 0]: with a 360 px menu, -500 becomes -360 and 40 becomes 0.
			offset = Math.max(-menuWidth(), Math.min(0, x));
			requestLayout();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			LayoutParams lp = content.getLayoutParams();
			// A fixed positive row height is used exactly; otherwise the content measures its own
			// height without a bound, and that height is used for the whole row and the menu.
			int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			// The content always takes the full list width, so the menu lies past the right edge
			// until offset moves both to the left.
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
			int height = content.getMeasuredHeight();
			menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			setMeasuredDimension(width, height);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int width = r - l;
			// Content and menu move together: with width 1080 and offset -360, the content spans
			// -360 to 720 and the menu 720 to 1080.
			content.layout(offset, 0, offset + width, content.getMeasuredHeight());
			menuView.layout(offset + width, 0, offset + width + menuView.getMeasuredWidth(), b - t);
		}
	}

	/**
	 * Wraps each of the adapter's rows in a MenuRow.
	 */
	private final class MenuAdapter implements ListAdapter {
		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only MenuRows are reused, and the wrapped adapter gets the row's previous content as
			// its convertView.
			MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(getContext());
			View content = adapter.getView(position, row.content, parent);
			row.bind(content, position);
			return row;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Observers go straight to the wrapped adapter, so its notifyDataSetChanged refreshes
			// this list.
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			// View types pass through, so a recycled row holds content of the matching type.
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}
	}
}
