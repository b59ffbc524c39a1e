/*
 * ListView for comments with a fixed header and a footer, plus paging that loads more when the
 * list bottom shows. The constructor inflates both views. It also adds a one-time layout listener
 * that sizes the footer by hasMore and records headerHeight. setNextPageUrl arms paging and
 * onScroll fires loadMoreListener once per armed page. A further call is needed before the next
 * page can load.
 */
package com.bratevel.newtoreader.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

public class MyHeaderListView extends ListView implements AbsListView.OnScrollListener {

	private boolean hasMore = false;
	private String nextPageUrl = null;

	private OnLoadMoreListener loadMoreListener;

	
	/**
	 * List height minus footer height, measured at the first global layout.
	 */
	int headerHeight=0;
	
	public MyHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (getSdkVersion() > 8) {
			setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		setFadingEdgeLength(0);
		setFocusable(false);
		setOnScrollListener(this);
		
		View headerView = LayoutInflater.from(getContext()).inflate(
				R.layout.scroll_listview_header_ectype, null);
		MyMaskImageView iv = (MyMaskImageView) headerView.findViewById(R.id.comment_reader_title_pic);
		iv.setMaskedResource(R.drawable.ic_top_quan, true);
		
		addHeaderView(headerView);
		
		View footerView = LayoutInflater.from(getContext()).inflate(
				R.layout.scroll_listview_footer,null);
		addFooterView(footerView);
		footerView.getViewTreeObserver().addOnGlobalLayoutListener(new MyFooterLayoutListener(footerView));
	}


	private static int getSdkVersion() {
		int sdkVersion = 0;
		try {
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sdkVersion;
	}
	
	/**
	 * Adds 50dp back to headerHeight. With a 1200px list, no next page and a density of 2, the
	 * footer is 100px, headerHeight is 1100 and this returns 1200.
	 */
	public final int getHeaderTotalHeight() {
		return headerHeight + AppUtils.dpToPx(getContext(), 50);
	}

	public final void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	/**
	 * 是否有下一页
	 * 
	 * @param url
	 */
	public final void setNextPageUrl(String url) {
		this.nextPageUrl = url;
		// Any non-empty url arms paging, while null or "" turns it off.
		hasMore = !(TextUtils.isEmpty(nextPageUrl));

	}

	private class MyFooterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

		private View footerView;

		public MyFooterLayoutListener(View footer) {
			footerView = footer;
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onGlobalLayout() {
			
			// With no next page the footer is 50dp tall, and while more pages remain it collapses
			// to 0.
			int height = 0;
			if (!hasMore) {
				height = AppUtils.dpToPx(getContext(), 50);
			}
			
			int measuredHeight=getHeight();
			headerHeight=measuredHeight-height;
			footerView.getLayoutParams().height = height;
			
			ViewTreeObserver vtb = footerView.getViewTreeObserver();
			if (vtb.isAlive()) {
				// removeOnGlobalLayoutListener exists from API 16 on, so older versions need the
				// deprecated call. Removing the listener makes this sizing run only once.
				if (getSdkVersion() < 16) {
					vtb.removeGlobalOnLayoutListener(this);
				} else {
					vtb.removeOnGlobalLayoutListener(this);
				}
			}

		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		if (loadMoreListener != null && hasMore) {
			int last=getLastVisiblePosition();
			// totalItemCount includes the header and footer, so this fires when the footer row
			// becomes visible.
			if(last==totalItemCount-1){
				loadMoreListener.onLoadMore(nextPageUrl);
				// Clearing the flag stops repeated calls while the page loads, until
				// setNextPageUrl is called again.
				hasMore = false;
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	

}
