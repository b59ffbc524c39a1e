/*
 * ListView that asks for the next page when scrolled to its end. setNextPageUrl stores the URL and
 * arms a one-shot flag. When the footer becomes the last visible row, onScroll passes the URL to
 * LoadMoreListener.onUrl and disarms the flag until the next setNextPageUrl. It also reports every
 * scroll to onLoadingChanged and measures its footer once through LayoutListener.
 */
package com.bratevel.common.company.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

public class MyLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	public MyLoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Overscroll mode exists from API 9, hence the check for a version above 8.
		if (getSdkVersion() > 8) {
			setOverScrollMode(OVER_SCROLL_NEVER);
		}
		setFadingEdgeLength(0);
		setFocusable(false);

		setOnScrollListener(this);
		final View footerView = LayoutInflater.from(getContext()).inflate(R.layout.scroll_listview_footer, null);
		addFooterView(footerView);
		footerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this,footerView));
	}

	/**
	 * 监听加载更多的监听器
	 */
	private LoadMoreListener loadMoreListener;
	// 是否存在下一页
	private boolean hasNextPage = false;
	// 下一页的URL
	private String nextPageUrl = null;

	/**
	 * footerView的高度
	 */
	int footerHeight = 0;

	private static int getSdkVersion() {
		int sdkVersion = 0;
		try {
			// Build.VERSION.SDK is a string; if it cannot be parsed the method returns 0, which
			// skips the overscroll setting.
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sdkVersion;
	}

	public final void setLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	/** 设置当前的下一页URL */
	public final void setNextPageUrl(String url) {
		this.nextPageUrl = url;
		// Only a non-null, non-empty URL arms the next-page request.
		hasNextPage = !TextUtils.isEmpty(nextPageUrl);
	}

	// 总共的列表数量
	private int totalItemCount = 1;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		// Without a listener nothing fires, and an armed flag stays armed.
		if (loadMoreListener != null) {
			loadMoreListener.onLoadingChanged(AppUtils.isListAtTop(view));
			// The count includes the footer: with 20 items and the footer, totalItemCount is 21,
			// so the request fires when getLastVisiblePosition() is 20.
			if (hasNextPage && getLastVisiblePosition() == totalItemCount - 1) {
				loadMoreListener.onUrl(nextPageUrl);
				// 已请求下一页,在设置新的URL之前不再请求
				hasNextPage = false;
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
