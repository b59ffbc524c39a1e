/*
 * Swipe page that shows a pull-to-refresh list with the shared top bar. initView finds the list,
 * attaches the refresh listener and adapter, applies the theme and posts a runnable to the list
 * after 200 ms. initData gets the repository and reads the "title" argument for the top bar. Loads
 * go through the static startLoad, which drops any earlier task first, so at most one load task is
 * held. onDestroy cancels it. refreshTheme paints the root and the list black at night and light
 * grey by day.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.adapter.BossListAdapter;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;

public class BossListFragment1_w extends BaseNewSwipeFragment {

	AsyncTask loadTask;
	BossListAdapter adapter;
	XListView listView;

	String requestUrl;
	private String title;
	private View layoutRoot;
	DataRepository loader;

	/**
	 * Uses the activity captured in onAttach and always passes an empty string as the second
	 * argument.
	 */
	static void openItem(BossListFragment1_w fragment, String title, String link) {
		ActivityNavigator.openFeedbackDetail(fragment.activity, "", title, link);
	}

	/**
	 * The old task is cancelled and cleared before the new one is stored, so loadTask always
	 * refers to the newest request.
	 */
	static void startLoad(BossListFragment1_w fragment, boolean byUser, String url) {
		fragment.cancelLoadTask();
		fragment.loadTask = new BossListLoadTask(fragment, url, byUser);
		fragment.loadTask.execute(new Void[0]);
	}

	/**
	 * cancel(true) may interrupt a running background thread. The field is nulled in every case,
	 * so repeated calls are harmless.
	 */
	final void cancelLoadTask() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
	}

	@Override
	public final View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_boss_list, null);
	}

	@Override
	public final void initView() {
		layoutRoot = findView(R.id.fr_booslist_layout);
		listView = (XListView) layoutRoot.findViewById(R.id.fr_boss_lv);
		listView.setXListViewListener(new BossListRefreshListener(this));
		adapter = new BossListFragmentAdapter(this, activity);
		listView.setAdapter(adapter);
		// Needs layoutRoot and listView, so it must run after the lookups above.
		refreshTheme();
		listView.postDelayed(new BossListStopRunnable(this), 200);
	}

	@Override
	public final void initData() {
		loader = DataRepository.getInstance(activity);
		// getArguments() returns null if no arguments were set, and this line then throws
		// NullPointerException.
		title = getArguments().getString("title");
		applyTopBar(title);
	}

	@Override
	public final void refreshTheme() {
		if (AppPrefs.isReadModel(activity)) {
			layoutRoot.setBackgroundColor(activity.getResources().getColor(
					R.color.black));
			listView.setBackgroundColor(activity.getResources().getColor(
					R.color.black));
		} else {
			layoutRoot.setBackgroundColor(activity.getResources().getColor(
					R.color.grey_bg_light_color));
			listView.setBackgroundColor(activity.getResources().getColor(
					R.color.grey_bg_light_color));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelLoadTask();
	}
}
