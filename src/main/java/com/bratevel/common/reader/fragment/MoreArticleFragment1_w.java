/*
 * Article list for one category id and URL from the arguments, shown in an XListView with
 * InfoListAdapter. initData reads the arguments and the favourite map, sets the title and posts
 * MoreArticleRefreshRunnable 360 ms later. loadArticles starts MoreArticleLoadTask with the
 * refresh, loading, id and url values after cancelling any running task. Returning from another
 * screen reloads the favourite map and gives it to the adapter as read marks.
 */
package com.bratevel.common.reader.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.adapter.InfoListAdapter;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;

import java.util.Map;

public class MoreArticleFragment1_w extends BaseNewSwipeFragment {

	String cid;
	String url;
	private String title;
	XListView listView;
	InfoListAdapter adapter;
	DataRepository cacheManager;
	String pageKey;
	Map readStates;
	AsyncTask loadTask;
	private View rootView;

	/**
	 * Cancels the current task first so that only one article load runs. The refresh and
	 * showLoading flags and the id and url are passed to the task unchanged.
	 */
	static void loadArticles(MoreArticleFragment1_w fragment, boolean refresh, boolean showLoading, String id, String url) {
		fragment.cancelLoadTask();
		fragment.loadTask = new MoreArticleLoadTask(fragment, showLoading, id, url, refresh);
		fragment.loadTask.execute();
	}
	
	private void setBackground(boolean isReadModel) {
		if (isReadModel) {
			rootView.setBackgroundColor(getResources().getColor(
					R.color.read_night_bg_black));
		}else{
			rootView.setBackgroundColor(getResources().getColor(
					R.color.white));
		}
	}

	final void cancelLoadTask() {
		if (this.loadTask != null) {
			this.loadTask.cancel(true);
		}
		this.loadTask = null;
	}


	@Override
	public final View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_more_art, null);
	}

	/**
	 * Sets up views and the list listener only. The arguments and the repository are read later in
	 * initData, so cacheManager is null until then.
	 */
	@Override
	public final void initView() {
		rootView = findView(R.id.at_main_controll_layout);
		listView = (XListView) findView(R.id.fr_more_at_lv);
		adapter = new InfoListAdapter(getContext(), 1);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new MoreArticleListener(this));
        setBackground(AppPrefs.isReadModel(activity));
	}

	@Override
	public final void initData() {
		cacheManager = DataRepository.getInstance(activity);
		readStates = cacheManager.getFavoriteMap();
		cacheManager = DataRepository.getInstance(activity);
		Bundle bundle = getArguments();
		// A missing key leaves cid, url or title null, and a null title still goes to applyTopBar.
		if (bundle != null) {
			cid = bundle.getString("cid");
			url = bundle.getString("url");
			title = bundle.getString("title");
		}
		applyTopBar(title);
		new Handler().postDelayed(new MoreArticleRefreshRunnable(this), 360);
	}
	
	/**
	 * Recolours the root view for the reading mode and lets the adapter refresh its own colours.
	 */
	@Override
	public final void refreshTheme() {
		setBackground(AppPrefs.isReadModel(activity));
		adapter.refresh();
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 已读状态
		readStates = cacheManager.getFavoriteMap();
		adapter.setReadMarks(readStates);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelLoadTask();
	}
}
