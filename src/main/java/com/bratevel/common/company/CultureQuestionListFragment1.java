/*
 * Shows a question and discussion list. QuestionListLoadTask loads it and setBean hands each page
 * to QuestionListAdapter together with a cached map read from DataRepository. onCreate sets
 * cacheKey and dataHelper, initView builds the list and reads the cache, and initData either
 * reuses the kept page or starts the first load. Paging stays off, because both initView and
 * setBean disable load more.
 */
package com.bratevel.common.company;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.reader.fragment.BaseNewSwipeFragment;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

import java.util.Map;

/**
 * 问答、讨论列表
 * 
 */
@SuppressWarnings({ "rawtypes", })
public class CultureQuestionListFragment1 extends BaseNewSwipeFragment implements XListViewListener {

	// At most one load task is held; loadData cancels the previous one before starting a new one.
	private AsyncTask			task;
	XListViewAddBanner			listView;	// 列表
	private QuestionListAdapter	adapter;
	LayoutInflater				inflater;
	/** 首次访问标志 */
	boolean						firstLoad	= true;
	DataRepository				dataHelper;		// 缓存工具
	// Cached map read under cacheKey; it is passed to the adapter with each page and re-read after
	// a launched screen returns.
	Map							questionMap;
	/** 缓存Key */
	private String				cacheKey;		// 问答列表缓存key
	// Kept across view rebuilds until onDetach; initData redisplays it instead of loading again.
	ArticleSummaryBean			bean;			// 文章概要列表
	// 颜色
	int							textColor	= 0;		// 普通文字颜色
	int							hintColor	= 0;
	// The hint colour is the same in both modes; only the line and text colours change.
	int							lineColor	= 0;		// 分割线颜色

	@SuppressWarnings("unchecked")
	private void loadData(int loadState, boolean returnCached, String paramLast) {
		// Cancel first so only the newest request stays in the task field.
		cancelTask();
		task = new QuestionListLoadTask(this, loadState, paramLast, returnCached);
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
		this.bean = bean;
		adapter.setData(this.bean, this.questionMap);
		// Load more is always switched off here, unlike the news list, which enables it when
		// nextUrl is present.
		listView.setPullLoadEnable(false);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public final void onRefresh(XListView listView) {
		// Unlike the news list, refresh here always loads (state 0, no URL, no cached result).
		loadData(0, false, null);
	}

	/**
	 * 加载更多
	 */
	@Override
	public final void onLoadMore(XListView listView) {
		// Dereferences bean, so a page must already have been delivered.
		loadData(1, false, bean.nextUrl);
	}

	@Override
	public final void initView() { // 初始化
		listView = (XListViewAddBanner) findView(R.id.fg_xlistview);
		adapter = new QuestionListAdapter(this);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);
		// dataHelper comes from onCreate, so this relies on onCreate having run first.
		questionMap = dataHelper.getLocalMap(cacheKey); // 获取本地缓存
		String title = getResources().getString(R.string.title_culture_question);
		Bundle bundle = getArguments();
		// With arguments present, missing keys give a null title and 0 for target.
		if (bundle != null) {// 有参数
			title = bundle.getString("title");
			target = bundle.getInt("target");
		}
		applyTopBar(title);
	}

	@Override
	public final void initData() {
		// Reuses the kept page after a view rebuild; otherwise the first load accepts a cached
		// result.
		if (bean != null) {
			setBean(bean);
		} else
			loadData(0, true, null);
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
		// Re-read the cache after returning so the adapter extras match what the other screen
		// stored.
		questionMap = dataHelper.getLocalMap(cacheKey); // 返回后重新读取本地缓存
		adapter.setExtras(questionMap);
		adapter.notifyDataSetChanged();
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cacheKey = AppPrefs.getCompanyEId(activity);
		dataHelper = DataRepository.getInstance(activity);
		// firstLoad is true when the cache for this company id has expired.
		firstLoad = DataRepository.isAnnouncementCacheExpired(cacheKey);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The task is cancelled before the view references are cleared.
		cancelTask();
		listView = null;
		adapter = null;
		dataHelper = null;
		bean = null;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

}
