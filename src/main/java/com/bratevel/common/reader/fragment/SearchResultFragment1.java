/*
 * Search result screen with magazine and book tabs that share one XListViewAddBanner, which shows
 * the magazine adapter first. initView wires the buttons, list and adapters, reads title and
 * searchKey from the arguments, applies the theme and then posts SearchRefreshRunnable after 360
 * ms. Refresh and load-more both go through startSearch, which keeps at most one SearchResultTask
 * by cancelling the previous one. Load-more follows the next-page link of the current tab and
 * marks the list as exhausted when that link is empty. The running task is cancelled in onDestroy.
 */
package com.bratevel.common.reader.fragment;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.SearchResultBean;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

public class SearchResultFragment1 extends BaseNewSwipeFragment implements
		XListViewListener {

	Button magButton;
	Button bookButton;
	/**
	 * Holds either magType or bookType and decides which next-page link onLoadMore follows.
	 */
	String currentType;
	String searchKey;
	SearchResultBean searchResult;
	XListViewAddBanner listView;
	/**
	 * Stays true until refreshOnFirstLoad triggers the first autoRefresh.
	 */
	boolean firstLoad;
	CategoryAdapter2 magAdapter;
	CategoryAdapter2 bookAdapter;
	DataRepository dataLoader;
	LoadingDialog loadingHelper;

	private String title;
	private final String magType;
	private final String bookType;

	public SearchResultFragment1() {
		super();
		magType = "mag";
		bookType = "book";
		currentType = magType;
		firstLoad = true;
	}

	// Triggers the list refresh only the first time
	static void refreshOnFirstLoad(SearchResultFragment1 fragment) {
		if (fragment.listView != null && fragment.firstLoad) {
			fragment.listView.autoRefresh();
			fragment.firstLoad = false;
		}
	}

	/**
	 * Night reading mode uses the dark background colour, otherwise white; it is called from
	 * initView and refreshTheme.
	 */
	private void updateBackground() {
		if (AppPrefs.isReadModel(activity)) {
			findView(R.id.content_layout).setBackgroundColor(
					getResources().getColor(R.color.read_night_bg_black));
		} else {
			findView(R.id.content_layout).setBackgroundColor(
					getResources().getColor(R.color.white));
		}
	}

	private AsyncTask searchTask;

	@Override
	public final View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_searchresult_list, null);
	}

	/**
	 * p is 0 for a refresh and 1 for a next page, as onRefresh and onLoadMore pass it.
	 */
	public final void startSearch(int p, String key) {
		cancelSearchTask();
		searchTask = new SearchResultTask(SearchResultFragment1.this, key, p);
		searchTask.execute(new Void[0]);
	}

	@Override
	public final void onRefresh(XListView view) {
		startSearch(0, "http://reader.example/v1/enterprise/search");
	}

	@Override
	public final void onLoadMore(XListView view) {
		// Without a result the href is empty. Both that case and a null or empty next-page link
		// call setNoMoreData(true) instead of starting a search.
		boolean nextType = currentType.equals(magType);
		String href = null;
		if (nextType) {
			if (searchResult == null) {
				href = "";
			} else {
				href = searchResult.magazineNextPage;

			}
		} else {
			if (searchResult == null) {
				href = "";
			} else {
				href = searchResult.bookNextPage;

			}
		}
		if (!TextUtils.isEmpty(href)) {
			startSearch(1, href);
		} else {
			listView.setNoMoreData(true);
		}
	}

	private View.OnClickListener tabClickListener = new SearchTabClickListener(
			this);

	@Override
	public final void initView() {
		magButton = (Button) findView(R.id.fr_search_mag_btn);
		bookButton = (Button) findView(R.id.fr_search_book_btn);
		magButton.setTextColor(AppUtils.getThemeColor(activity));
		bookButton.setTextColor(ContextCompat.getColor(activity, R.color.gray));

		magButton.setOnClickListener(tabClickListener);
		bookButton.setOnClickListener(tabClickListener);

		listView = (XListViewAddBanner) findView(R.id.at_magizne_list_xlistview);
		dataLoader = DataRepository.getInstance(activity);
		listView.setXListViewListener(this);
		magAdapter = new CategoryAdapter2(this, true);
		bookAdapter = new CategoryAdapter2(this, false);
		listView.setAdapter(magAdapter);
		loadingHelper = new LoadingDialog(activity);

		// Requires arguments to be set on the fragment; title and searchKey are read from them.
		Bundle arguments = getArguments();
		title = arguments.getString("title");
		searchKey = arguments.getString("searchKey");
		applyTopBar(title);
		updateBackground();

		new Handler().postDelayed(new SearchRefreshRunnable(this), 360);
	}

	@Override
	public final void initData() {
	}

	public final void showEmptyView() {
		TextView emptyView = (TextView) findView(R.id.tv_empty);
		Drawable topDrawable = AppUtils.getNoDataDrawable(activity);
		emptyView.setCompoundDrawables(null, topDrawable, null, null);
		if (emptyView != null) {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void refreshTheme() {
		// Both adapters reload their colours and redraw, whichever one the list is showing.
		updateBackground();
		if(magAdapter != null){
			magAdapter.loadColors();
			magAdapter.notifyDataSetChanged();
		}
		if (bookAdapter != null) {
			bookAdapter.loadColors();
			bookAdapter.notifyDataSetChanged();
		}
	}

	public final void hideEmptyView() {
		TextView emptyView = (TextView) findView(R.id.tv_empty);
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
	}

	private void cancelSearchTask() {
		if (searchTask != null) {
			searchTask.cancel(true);
		}
		searchTask = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelSearchTask();
	}

}
