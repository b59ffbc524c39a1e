package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.common.bean.CompanyBean;
import com.bratevel.common.bean.ListBean;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListViewListener;
import com.bratevel.xlistview.view.XListView;

public class CompanyListFragment extends BaseNewFragment implements XListViewListener {

	XListView listView;

	ListBean pageInfo;

	boolean firstLoad = true;

	DataRepository cacheManager = null;

	private CompanyListAdapter listAdapter;

	private int listType;

	private AsyncTask loadTask = null;

	LoadingDialog dataLoader;

	AsyncTask pageTask = null;

	AsyncTask reloadTask = null;

	@Override
	public View getView(LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.fragmeng_company_list, null);
		listView = (XListView) rootView.findViewById(R.id.fg_xlistview);
		listView.setXListViewListener(this);
		listAdapter = new CompanyListAdapter(this);
		listView.setAdapter(listAdapter);
		setTopbarTitle(AppPrefs.getMenuMy(act));
		cacheManager = DataRepository.getInstance(act);
		dataLoader = new LoadingDialog(act);
		dataLoader.show();
		// The first page is requested 360 ms after the view is created, through a runnable.
		new Handler().postDelayed(new CompanyListLoadRunnable(this), 360L);
		return rootView;
	}

	/**
	 * A null page string asks for the first page.
	 */
	static void loadFirstPage(CompanyListFragment fragment) {
		fragment.loadData((String) null);
	}

	/**
	 * Resets the loader and replaces any pending select task, so at most one runs.
	 */
	static void openCompany(CompanyListFragment fragment, CompanyBean item) {
		fragment.dataLoader.show();
		if (fragment.pageTask != null) {
			fragment.pageTask.cancel(true);
		}
		fragment.pageTask = null;
		fragment.pageTask = new CompanySelectTask(fragment, item);
		fragment.pageTask.execute(new Void[0]);
	}

	/**
	 * Cancels the running load first; a cancelled AsyncTask does not deliver its result, so only
	 * the latest request updates the list.
	 */
	private void loadData(String pageString) {
		cancelLoadTask();
		loadTask = new CompanyListLoadTask(this, pageString);
		loadTask.execute(new Void[0]);
	}

	/**
	 * Always returns false.
	 */
	static boolean clearFirstLoad(CompanyListFragment fragment) {
		fragment.firstLoad = false;
		return false;
	}

	/**
	 * Same replace-then-start pattern as openCompany: at most one reload task at a time.
	 */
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

	protected final void showPageInfo(ListBean result) {
		pageInfo = result;
		if (pageInfo != null) {
			listAdapter.setData(pageInfo.items);// 设置信息数据
			// An empty nextUrl marks loading as finished, so the list stops offering more pages.
			boolean nextPage = result == null ? true : TextUtils
					.isEmpty(result.nextUrl);
			listView.setNoMoreData(nextPage);
		}
	}

	@Override
	public final void onRefresh(XListView listView) {
		loadData((String) null);
	}

	@Override
	public final void onLoadMore(XListView listView) {
		// Load-more does nothing before the first page arrives or once nextUrl is empty.
		if (pageInfo == null) {
			return;
		}
		if (!TextUtils.isEmpty(pageInfo.nextUrl)) {
			loadData(pageInfo.nextUrl);
		}
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}
}
