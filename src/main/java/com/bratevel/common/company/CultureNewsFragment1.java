/*
 * Shows a pull-to-refresh list of culture article summaries with a banner-capable list view.
 * NewsLoadTask does each load, and setBean stores the delivered page and hands it to NewsAdapter
 * together with a locally cached map read from DataRepository under cacheKey. Calls must follow
 * the fragment lifecycle: onCreate sets cacheKey and dataHelper, then initView builds the list and
 * either reuses a kept page or starts the first load. Day or night colours are kept in fields and
 * applied when refreshTheme calls notifyDataSetChanged.
 */
package com.bratevel.common.company;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.reader.fragment.BaseNewSwipeFragment;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

import java.util.Map;

/**
 * 文化(内刊)列表
 * 
 */
@SuppressLint("ValidFragment")
@SuppressWarnings({ "rawtypes", })
public class CultureNewsFragment1 extends BaseNewSwipeFragment implements XListViewListener {

	// Holds at most one running load; each new load cancels and replaces it.
	private AsyncTask			task;
	XListViewAddBanner			listView;	// 列表
	private NewsAdapter			adapter;
	LayoutInflater				inflater;
	/** 首次访问标志 */
	boolean						firstLoad	= true;
	// The latest delivered page; onLoadMore reads its nextUrl, so a page must have been delivered
	// before load more can run.
	ArticleSummaryBean			newsBean;						// 文章概要列表
	DataRepository				dataHelper;						// 缓存工具
	// Re-read from the cache in initView and onActivityResult, and always handed to the adapter
	// alongside the current page.
	private Map					newsMap;
	/** 缓存Key */
	private String				cacheKey	= "inner_news";
	// When false, pull-to-refresh just stops the spinner without loading, and the first load in
	// initView asks for no cached result.
	private boolean				autoLoad	= true;				// 自动加载标志
	// 数据
	int							source;							// 数据来源
	// 颜色
	int							textColor	= 0;				// 普通文字颜色
	// Only the line and text colours differ by mode; the hint colour is the same grey in both.
	int							hintColor	= 0;
	int							lineColor	= 0;				// 分割线颜色

	@SuppressWarnings("unchecked")
	private void loadData(int loadState, boolean returnCached, String auxiliary) {
		// Cancelling first keeps a single task in the field, so an older request cannot keep
		// running alongside the new one.
		cancelTask();
		task = new NewsLoadTask(this, loadState, auxiliary, returnCached);
		task.execute(new Void[0]);
	}

	void updateColors(Context context) {// 按日夜模式更新颜色
		if (AppPrefs.isReadModel(context)) {
			lineColor = context.getResources().getColor(R.color.read_nigh_line);
			textColor = context.getResources().getColor(R.color.read_night);
			hintColor = context.getResources().getColor(R.color.grey_light_color);
		} else {
			lineColor = context.getResources().getColor(R.color.read_day_line);
			textColor = context.getResources().getColor(R.color.grey_dark_color);
			hintColor = context.getResources().getColor(R.color.grey_light_color);
		}
	}

	private void cancelTask() {
		if (task != null) task.cancel(true);
		task = null;
	}

	@Override
	public final View getView(LayoutInflater inflater) {
		this.inflater = inflater;
		return inflater.inflate(R.layout.culture_fragment_act, null);
	}

	/**
	 * 获取到数据后赋值并刷新列表 注意：该方法会在主线程执行，所以不能做耗时操作
	 * 
	 * @param bean
	 */
	public final void setBean(ArticleSummaryBean bean) {
		if (bean == null) return;
		this.newsBean = bean;
		// The adapter needs both arguments: the page of summaries and the cached map read under
		// cacheKey.
		adapter.setData(this.newsBean, this.newsMap);
		// Load more is switched on only while the delivered bean points to a further page.
		listView.setPullLoadEnable(!TextUtils.isEmpty(bean.nextUrl));
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public final void onRefresh(XListView listView) {
		if (autoLoad) {
			// State 0 with no URL marks a refresh; onLoadMore instead passes state 1 and the
			// stored nextUrl.
			loadData(0, false, null);
		} else {
			this.listView.stopRefresh();
		}
	}

	/**
	 * 加载更多
	 */
	@Override
	public final void onLoadMore(XListView listView) {
		loadData(1, false, newsBean.nextUrl);
	}

	@Override
	public final void initView() { // 初始化
		listView = (XListViewAddBanner) findView(R.id.fg_xlistview);
		adapter = new NewsAdapter(this);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);
		// dataHelper is only set in onCreate, so initView must run after it.
		newsMap = dataHelper.getLocalMap(cacheKey); // 获取本地缓存
		String title = getResources().getString(R.string.title_culture_news);
		Bundle bundle = getArguments();
		// With arguments present, missing keys give a null title and 0 for source and target.
		if (bundle != null) {// 有参数
			title = bundle.getString("title");
			source = bundle.getInt("from");
			target = bundle.getInt("target");
		}
		applyTopBar(title);
		// newsBean outlives a rebuilt view until onDetach clears it, so a kept page is shown again
		// without a new request.
		if (newsBean != null) {
			setBean(newsBean);
		} else
			loadData(0, autoLoad, null);
		AppUtils.cancelAllNotifications(activity);
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void refreshTheme() {// 夜间模式切换
		View content = findView(R.id.content_layout);
		if (content != null) {
			if (AppPrefs.isReadModel(getActivity()))
				content.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
			else
				content.setBackgroundColor(getResources().getColor(R.color.white));
		}
		updateColors(activity);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Re-read after returning from a launched screen so the rows reflect any cache changes
		// made there.
		newsMap = dataHelper.getLocalMap(cacheKey); // 返回后重新读取本地缓存
		adapter.setParams(newsMap);
		adapter.notifyDataSetChanged();
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cacheKey = AppPrefs.getCompanyEId(activity);
		dataHelper = DataRepository.getInstance(activity);
		// firstLoad is true when the cache stored under the company id has expired.
		firstLoad = DataRepository.isAnnouncementCacheExpired(cacheKey);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtil.error("mg", "onDestroyView");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The task is cancelled before the view and adapter references are cleared.
		cancelTask();
		listView = null;
		adapter = null;
		dataHelper = null;
		newsBean = null;
		LogUtil.error("mg", "onDetach");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

}
