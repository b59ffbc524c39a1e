package com.bratevel.xlistview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull to refresh (a header that grows as the list is pulled down past its top)
 * and load more (a footer that loads the next page when reached or clicked). Both report to the
 * XListViewListener. Pull to refresh is on and load more off until setPullLoadEnable(true) or
 * setNoMoreData(false).
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	private static final float PULL_RATIO = 1.8f;

	private XListViewListener listener;
	private OnScrollListener scrollListener;

	private LinearLayout headerView;
	private LinearLayout headerContent;
	private RingView headerRing;
	private TextView headerHint;
	private int headerHeight;
	private boolean pullRefreshEnabled = true;
	private boolean refreshing = false;

	private LinearLayout footerView;
	private RingView footerRing;
	private TextView footerHint;
	private boolean pullLoadEnabled = false;
	private boolean loadingMore = false;

	private float lastY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		super.setOnScrollListener(this);
		float density = getResources().getDisplayMetrics().density;
		headerHeight = (int) (60 * density);
		int ring = (int) (22 * density);

		headerRing = new RingView(context);
		headerHint = new TextView(context);
		headerHint.setPadding((int) (8 * density), 0, 0, 0);
		headerContent = new LinearLayout(context);
		headerContent.setGravity(Gravity.CENTER);
		headerContent.addView(headerRing, ring, ring);
		headerContent.addView(headerHint);
		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.BOTTOM);
		headerView.addView(headerContent, LinearLayout.LayoutParams.MATCH_PARENT, headerHeight);
		headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		setHeaderHeight(0);
		addHeaderView(headerView, null, false);

		footerRing = new RingView(context);
		footerHint = new TextView(context);
		footerHint.setPadding((int) (8 * density), 0, 0, 0);
		footerView = new LinearLayout(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setMinimumHeight((int) (48 * density));
		footerView.addView(footerRing, ring, ring);
		footerView.addView(footerHint);
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		updateFooter();
	}

	public final void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		this.scrollListener = listener;
	}

	public final void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!enable && !refreshing) {
			setHeaderHeight(0);
		}
	}

	/**
	 * Shows the load-more footer (or removes it).
	 */
	public final void setPullLoadEnable(boolean enable) {
		if (enable == pullLoadEnabled) {
			return;
		}
		pullLoadEnabled = enable;
		if (enable) {
			addFooterView(footerView, null, false);
		} else {
			loadingMore = false;
			removeFooterView(footerView);
		}
		updateFooter();
	}

	/**
	 * True: the last page is loaded, the footer goes and no more pages are asked for. False: the
	 * footer offers the next page.
	 */
	public final void setNoMoreData(boolean noMore) {
		loadingMore = false;
		setPullLoadEnable(!noMore);
		updateFooter();
	}

	/**
	 * Ends the refreshing header and the loading footer.
	 */
	public final void stopRefresh() {
		refreshing = false;
		headerRing.stopLoading();
		setHeaderHeight(0);
		loadingMore = false;
		updateFooter();
	}

	/**
	 * Shows the refreshing header without asking the listener (the caller loads itself).
	 */
	public final void startRefresh() {
		refreshing = true;
		setHeaderHeight(headerHeight);
		updateHeader(0);
		headerRing.startLoading();
		setSelection(0);
	}

	/**
	 * Shows the refreshing header and asks the listener to refresh, also while the header already
	 * shows (a cached load is followed by a network refresh).
	 */
	public final void autoRefresh() {
		startRefresh();
		if (listener != null) {
			listener.onRefresh(this);
		}
	}

	private void loadMore() {
		if (!pullLoadEnabled || loadingMore || refreshing) {
			return;
		}
		loadingMore = true;
		updateFooter();
		if (listener != null) {
			listener.onLoadMore(this);
		}
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
		lp.height = Math.max(0, height);
		// A list row of height 0 is measured as wrap_content: the hidden header gives up its content.
		headerContent.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
		headerView.setLayoutParams(lp);
	}

	private void updateHeader(int height) {
		if (refreshing) {
			headerHint.setText("正在刷新...");
		} else if (height >= headerHeight) {
			headerHint.setText("松开刷新");
		} else {
			headerHint.setText("下拉刷新");
		}
	}

	private void updateFooter() {
		footerRing.setVisibility(loadingMore ? View.VISIBLE : View.GONE);
		if (loadingMore) {
			footerRing.startLoading();
			footerHint.setText("正在加载...");
		} else {
			footerRing.stopLoading();
			footerHint.setText("加载更多");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int visible = headerView.getLayoutParams().height;
			if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
					&& (visible > 0 || deltaY > 0)) {
				int height = visible + (int) (deltaY / PULL_RATIO);
				setHeaderHeight(height);
				updateHeader(height);
				setSelection(0);
				return true;
			}
			break;
		default:
			lastY = -1;
			if (!refreshing && getFirstVisiblePosition() == 0) {
				if (pullRefreshEnabled && headerView.getLayoutParams().height >= headerHeight) {
					autoRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The footer is the last item: reaching it loads the next page.
		if (pullLoadEnabled && visibleItemCount > 0 && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadMore();
		}
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
