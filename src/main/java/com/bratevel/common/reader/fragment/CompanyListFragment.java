/*
 * Lists companies page by page in a pull-to-refresh XListView. onCreateView builds the list and
 * adapter, resets a DataLoader and posts a CompanyListLoadRunnable 360 ms later; loadFirstPage
 * starts a CompanyListLoadTask with a null page string. Pull-to-refresh reloads from a null page,
 * load-more passes pageInfo.nextPage, and showPageInfo stores each result and tells the list
 * whether more pages remain. Opening a company and reloading each use their own task field,
 * pageTask and reloadTask, and each is cancelled before being replaced.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.common.bean.CompanyItemBean;
import com.bratevel.common.bean.PageInfoBean;
import com.bratevel.common.data.AccountManager;
import com.bratevel.common.util.DataLoader;
import com.bratevel.common.util.ThemeUtil;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.OnRefreshListener;
import com.bratevel.xlistview.view.XListView;

public class CompanyListFragment extends BaseNewFragment implements OnRefreshListener {

	XListView listView;

	/**
	 * Most recent page result; onLoadMore reads its nextPage and does nothing while it is null.
	 */
	PageInfoBean pageInfo;

	boolean firstLoad = true;

	AccountManager cacheManager = null;

	private CompanyListAdapter listAdapter;

	private int listType;

	private AsyncTask loadTask = null;

	DataLoader dataLoader;

	AsyncTask pageTask = null;

	AsyncTask reloadTask = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragmeng_company_list, null);
		listView = (XListView) rootView.findViewById(R.id.fg_xlistview);
		listView.setOnRefreshListener(this);
		listAdapter = new CompanyListAdapter(this);
		listView.setAdapter(listAdapter);
		setTopbarTitle(ThemeUtil.getCompanyListTitle(act), rootView);
		cacheManager = AccountManager.getInstance(act);
		dataLoader = new DataLoader(act);
		dataLoader.reset();
		// The first load starts 360 ms after the view is created, through a Handler on the thread
		// that runs onCreateView.
		new Handler().postDelayed(new CompanyListLoadRunnable(this), 360L);
		return rootView;
	}

	static void loadFirstPage(CompanyListFragment fragment) {
		fragment.loadData((String) null);
	}

	/**
	 * Resets the DataLoader, then cancels any pending pageTask and starts a CompanySelectTask for
	 * the chosen item.
	 */
	static void openCompany(CompanyListFragment fragment, CompanyItemBean item) {
		fragment.dataLoader.reset();
		if (fragment.pageTask != null) {
			fragment.pageTask.cancel(true);
		}
		fragment.pageTask = null;
		fragment.pageTask = new CompanySelectTask(fragment, item);
		fragment.pageTask.execute(new Void[0]);
	}

	/**
	 * A null pageString requests the first page; a non-null one is the nextPage token from the
	 * previous result.
	 */
	private void loadData(String pageString) {
		cancelLoadTask();
		loadTask = new CompanyListLoadTask(this, pageString);
		loadTask.execute(new Void[0]);
	}

	static boolean clearFirstLoad(CompanyListFragment fragment) {
		fragment.firstLoad = false;
		return false;
	}

	static void reload(CompanyListFragment fragment) {
		if (fragment.reloadTask != null) {
			fragment.reloadTask.cancel(true);
		}
		fragment.reloadTask = null;
		fragment.reloadTask = new CompanyReloadTask(fragment);
		fragment.reloadTask.execute(new Void[0]);
	}

	public final void setListType(int listType) {
		this.listType = listType;
	}

	@Override
	public void changeNight() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelLoadTask();
	}

	private void cancelLoadTask() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
	}

	protected final void showPageInfo(PageInfoBean result) {
		pageInfo = result;
		if (pageInfo != null) {
			listAdapter.setItems(pageInfo.items);// 设置信息数据
			// Load-more is marked finished when nextPage is empty. For example, nextPage "" or
			// null gives true, while a non-empty token leaves load-more open.
			boolean nextPage = result == null ? true : TextUtils
					.isEmpty(result.nextPage);
			listView.setLoadMoreFinished(nextPage);
		}
	}

	@Override
	public final void onRefresh(XListView listView) {
		loadData((String) null);
	}

	@Override
	public final void onLoadMore(XListView listView) {
		if (pageInfo == null) {
			return;
		}
		// Without a next-page token there is nothing further to fetch, so the load-more request is
		// ignored.
		if (!TextUtils.isEmpty(pageInfo.nextPage)) {
			loadData(pageInfo.nextPage);
		}
	}
}
