/*
 * Shows a scrollable row of text tabs, one per page of a ViewPager, and draws an indicator bar
 * under the current tab. setViewPager stores the pager and the caller's listener, puts a
 * TabPageChangeListener on the pager and calls rebuildTabs. rebuildTabs creates one
 * MyNormalTextView per page title, each with a TabClickListener that carries its index. onDraw
 * places the indicator from currentPosition and positionOffset, which are package-private.
 * rebuildTabs reads viewPager, so setViewPager has to come first; setTabColors only rebuilds once
 * a pager is set.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs, one per page of a ViewPager, with an indicator line under the current tab that
 * follows the pager while it scrolls. Tapping a tab opens its page; tapping the current one tells
 * the adapter if it is a TabReselectListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	LinearLayout tabsContainer;
	ViewPager viewPager;
	ViewPager.OnPageChangeListener pageChangeListener;
	TabReselectListener tabAdapter;
	TextView selectedTab;
	/**
	 * Index of the tab the indicator sits under. rebuildTabs and onRestoreInstanceState set it,
	 * and onDraw reads it.
	 */
	int currentPosition = 0;
	/**
	 * Blend factor between the current tab and the next one; onDraw uses it as a 0 to 1
	 * interpolation weight.
	 */
	float positionOffset = 0f;
	/**
	 * Last x passed to scrollTo, so scrollToTab skips a repeated scroll to the same spot.
	 */
	int previousScrollX = 0;
	boolean scrolling = false;
	int tabTextColor = 0xFF666666;
	float tabTextSize = 15;
	private int selectedTextColor = 0xFF000000;
	private boolean expandTabs = false;
	private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final TabPageChangeListener pageListener = new TabPageChangeListener(this);

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fills the viewport so that expanded tabs stretch over the full width when their text is
		// narrower than the strip.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default; without this the indicator bar would never be
		// drawn.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Tabs share the strip's width equally instead of taking their text width.
	 */
	public final void enableExpandTabs() {
		expandTabs = true;
	}

	/**
	 * normal: colour of the other tabs' text; selected: the current tab's text and the indicator.
	 */
	public final void setTabColors(int normal, int selected) {
		tabTextColor = normal;
		selectedTextColor = selected;
		indicatorPaint.setColor(selected);
		if (viewPager != null) {
			rebuildTabs();
		}
	}

	public final void setViewPager(ViewPager pager, ViewPager.OnPageChangeListener listener) {
		viewPager = pager;
		pageChangeListener = listener;
		// The pager gets only the internal listener. The caller's listener is kept in
		// pageChangeListener instead of being registered on the pager.
		pager.setOnPageChangeListener(pageListener);
		rebuildTabs();
	}

	/**
	 * Makes the tabs again from the adapter's page titles (after they changed).
	 */
	public final void rebuildTabs() {
		tabsContainer.removeAllViews();
		// Cleared before the null-adapter return, so no reference to a removed tab view survives.
		selectedTab = null;
		PagerAdapter adapter = viewPager.getAdapter();
		if (adapter == null) {
			return;
		}
		// Re-checked on every rebuild, so swapping to an adapter without TabReselectListener
		// clears the old one.
		tabAdapter = adapter instanceof TabReselectListener ? (TabReselectListener) adapter : null;
		// 12dp of side padding; at density 2 this is 24 px on each side.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new MyNormalTextView(getContext());
			CharSequence title = adapter.getPageTitle(i);
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setPadding(padding, 0, padding, 0);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
			tab.setTextColor(tabTextColor);
			tab.setOnClickListener(new TabClickListener(this, i));
			// Expanded tabs get width 0 and weight 1 so they share the width equally, e.g. 4 tabs
			// in 400 px give 100 px each; otherwise each tab is as wide as its text.
			LinearLayout.LayoutParams lp = expandTabs
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			tabsContainer.addView(tab, lp);
		}
		currentPosition = viewPager.getCurrentItem();
		// Guards an empty adapter: with 0 tabs and current item 0, no tab is styled as selected.
		if (currentPosition < tabsContainer.getChildCount()) {
			selectedTab = (TextView) tabsContainer.getChildAt(currentPosition);
			setSelectedTabStyle(selectedTab);
		}
		invalidate();
	}

	final void setSelectedTabStyle(TextView tab) {
		tab.setTextColor(selectedTextColor);
		// The selected tab is 1sp larger than the others, e.g. 15sp becomes 16sp.
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize + 1);
	}

	/**
	 * Scrolls so the tab at position (plus offset pixels) stays in view, a little from the left.
	 */
	final void scrollToTab(int position, int offset) {
		if (position >= tabsContainer.getChildCount()) {
			return;
		}
		// A nonzero pixel offset means the pager is between pages.
		scrolling = offset != 0;
		int x = tabsContainer.getChildAt(position).getLeft() + offset;
		// Apart from the first tab at rest, the target moves left by a third of the strip width,
		// so the tab sits a third in from the left edge; e.g. width 900 and tab left 1200 scroll
		// to 900.
		if (position > 0 || offset > 0) {
			x -= getWidth() / 3;
		}
		if (x != previousScrollX) {
			previousScrollX = x;
			scrollTo(x, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
			return;
		}
		View current = tabsContainer.getChildAt(currentPosition);
		float left = current.getLeft();
		float right = current.getRight();
		// Mid-swipe, both edges slide toward the next tab; e.g. left 0, next left 100 and offset
		// 0.25 give left 25.
		if (positionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left = positionOffset * next.getLeft() + (1f - positionOffset) * left;
			right = positionOffset * next.getRight() + (1f - positionOffset) * right;
		}
		// The bar is 2dp tall and sits on the bottom edge of the strip.
		float height = 2 * getResources().getDisplayMetrics().density;
		canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.currentPosition = currentPosition;
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// The cast assumes the state came from this view's onSaveInstanceState.
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		currentPosition = saved.currentPosition;
		requestLayout();
	}

	/**
	 * Adds the current tab index to the superclass state. The Parcel constructor reads fields in
	 * the same order that writeToParcel writes them.
	 */
	static class SavedState extends BaseSavedState {
		/**
		 * Parcelable requires a static field with exactly the name CREATOR to rebuild the state
		 * from a Parcel.
		 */
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
		int currentPosition;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			currentPosition = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPosition);
		}
	}
}
