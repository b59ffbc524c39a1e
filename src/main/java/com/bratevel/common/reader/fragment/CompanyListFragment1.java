package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.CompanyBean;
import com.bratevel.common.bean.ListBean;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

/**
 * 我的企业：可用企业列表，点击另一家企业确认后切换。Opened from "我的" (page 1) or by
 * CompanyListActivity at login or when the company has to be chosen again.
 */
public class CompanyListFragment1 extends BaseNewSwipeFragment implements XListViewListener {

	/** Trial companies (vipFlag 0) are asked for again after this delay. */
	private static final long PENDING_REFRESH_DELAY = 5000L;

	XListView listView;
	CompanyListAdapter adapter;
	DataRepository dataSource;
	LoadingDialog loader;
	ListBean company;
	/** True while the load in flight is the first page (a refresh). */
	boolean firstPage = true;
	private AsyncTask loadTask;
	private AsyncTask switchTask;
	private AsyncTask footerTask;
	private final Handler handler = new Handler();

	/**
	 * Where the list was opened from: 1 from "我的", other values from CompanyListActivity.
	 */
	public final void setPage(int page) {
		target = page;
	}

	@Override
	public final View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragmeng_company_list, null);
	}

	@Override
	public final void initView() {
		applyTopBar(getResources().getString(R.string.title_my_company));
		listView = (XListView) findView(R.id.fg_xlistview);
		listView.setXListViewListener(this);
		adapter = new CompanyListAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public final void initData() {
		dataSource = DataRepository.getInstance(activity);
		loader = new LoadingDialog(activity);
		// The first page is requested 360 ms after the view is up.
		handler.postDelayed(new CompanyListRefreshRunnable(this), 360L);
	}

	@Override
	public final void refreshTheme() {
	}

	/**
	 * Asks for the first page again. Before the page is up nothing is sent here: initData starts
	 * the first load.
	 */
	public final void loadData() {
		if (dataSource != null) {
			load();
		}
	}

	/**
	 * 刷新：显示加载框并请求第一页
	 */
	final void load() {
		loader.show();
		startLoad(null);
	}

	private void startLoad(String nextUrl) {
		firstPage = TextUtils.isEmpty(nextUrl);
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = new CompanyListLoadTask(this, nextUrl);
		loadTask.execute();
	}

	/**
	 * A first page replaces the list; a following page's rows were already appended to company.
	 */
	final void setCompany(ListBean bean) {
		if (firstPage || company == null) {
			company = bean;
		} else {
			company.nextUrl = bean.nextUrl;
		}
		adapter.setItems(company.items);
	}

	/**
	 * A company still waiting for approval: the list is asked for again a little later.
	 */
	final void doDelay() {
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new CompanyListRefreshRunnable(this), PENDING_REFRESH_DELAY);
	}

	/**
	 * Asks whether a tip with the sales phone goes under the list.
	 */
	final void loadFooterView() {
		if (footerTask != null) {
			footerTask.cancel(true);
		}
		footerTask = new CompanyListFooterTask(this);
		footerTask.execute();
	}

	/**
	 * 切换到 item 这家企业
	 */
	static void switchCompany(CompanyListFragment1 fragment, CompanyBean item) {
		fragment.loader.show();
		if (fragment.switchTask != null) {
			fragment.switchTask.cancel(true);
		}
		fragment.switchTask = new CompanyItemDetailTask(fragment, item);
		fragment.switchTask.execute();
	}

	@Override
	public final void onRefresh(XListView view) {
		startLoad(null);
	}

	@Override
	public final void onLoadMore(XListView view) {
		// Nothing before the first page arrives or once nextUrl is empty.
		if (company != null && !TextUtils.isEmpty(company.nextUrl)) {
			startLoad(company.nextUrl);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		if (footerTask != null) {
			footerTask.cancel(true);
		}
	}
}
