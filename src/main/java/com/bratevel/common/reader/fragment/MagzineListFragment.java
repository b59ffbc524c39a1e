/*
 * Lists magazines for one title, search key, brand id or action passed in the fragment arguments.
 * onCreateView only inflates the layout. onActivityCreated finds the list, sets up the adapter and
 * DataLoader, reads the arguments and posts a MagazineListLoadRunnable 360 ms later.
 * startFirstRefresh triggers the first autoRefresh once; pull-to-refresh and load-more start a
 * MagazineListLoadTask with type 0 or 1, and showMagazineList passes the loaded magazines to the
 * adapter.
 */
package com.bratevel.common.reader.fragment;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevel.common.bean.MagazineListBean;
import com.bratevel.common.data.AccountManager;
import com.bratevel.common.util.DataLoader;
import com.bratevel.common.util.ThemeUtil;
import com.bratevel.common.util.ToastUtil;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;

public class MagzineListFragment extends BaseNewFragment implements com.bratevel.xlistview.view.OnRefreshListener {

	/**
	 * Last non-null result given to showMagazineList.
	 */
	MagazineListBean listData;
	XListViewAddBanner listView;
	
	boolean firstLoad = true;
	
	AccountManager cacheManager;
	
	MagazineListAdapter listAdapter;
	
	private View rootView;

	DataLoader dataLoader;
	
	private AsyncTask loadTask;
	
	private String title;
	
	/**
	 * searchKey, brandId and action are read from the arguments; within this class only the title
	 * is used, for the top bar.
	 */
	String searchKey;
	
	String brandId;
	
	String action;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_magzine_list, null);
		return rootView;
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		listView = (XListViewAddBanner) rootView.findViewById(R.id.at_magizne_list_xlistview);
		cacheManager = AccountManager.getInstance(act);

		listView.setOnRefreshListener(this);
		listAdapter = new MagazineListAdapter(this);
		listView.setAdapter(listAdapter);
		dataLoader = new DataLoader(act);

		// Arguments must be present: a fragment created without them fails at the first getString
		// call.
		final Bundle args = getArguments();
		title = args.getString("title");
		searchKey = args.getString("searchKey");
		brandId = args.getString("brandId");
		action = args.getString("action");
		setTopbarTitle(title, rootView);

		applyNightTheme();
		new Handler().postDelayed(new MagazineListLoadRunnable(this), 360L);
	}

	private void applyNightTheme(){
		if (ThemeUtil.isNightMode(act)) {
			rootView.findViewById(R.id.content_layout).setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
		}else {
			rootView.findViewById(R.id.content_layout).setBackgroundColor(getResources().getColor(R.color.white));
		}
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

	/**
	 * The firstLoad check makes this run at most once per fragment instance, and only after
	 * listView exists.
	 */
	static void startFirstRefresh(MagzineListFragment fragment) {
		if (fragment.listView != null && fragment.firstLoad) {
			fragment.listView.autoRefresh();
			fragment.firstLoad = false;
		}
	}

	public final void showEmptyView() {
		TextView emptyTv = (TextView) rootView.findViewById(R.id.tv_empty);
		// The empty view shows the drawable from ToastUtil above its text.
		Drawable topDrawable = ToastUtil.getEmptyDrawable(act);
		emptyTv.setCompoundDrawables(null,topDrawable,null,null);
		if (emptyTv != null) {
			emptyTv.setVisibility(View.VISIBLE);
		}
	}

	public final void hideEmptyView() {
		TextView emptyTv = (TextView) rootView.findViewById(R.id.tv_empty);
		if (emptyTv != null) {
			emptyTv.setVisibility(View.GONE);
		}
	}

	/**
	 * A null result leaves both listData and the adapter unchanged.
	 */
	static void showMagazineList(MagzineListFragment fragment, MagazineListBean data) {
		if (data != null) {
			fragment.listData = data;
			fragment.listAdapter.setData(data.magazines);
		}
	}

	@Override
	public void changeNight() {
		applyNightTheme();
		if (listAdapter != null) {
			listAdapter.applyNightMode();
			listAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Type 0 is used for refresh and 1 for load-more. Any running load is cancelled first, so a
	 * refresh started during a load-more replaces it.
	 */
	public final void loadPage(int loadType) {
		cancelLoadTask();
		loadTask = new MagazineListLoadTask(this, loadType);
		loadTask.execute(new Void[0]);
	}

	@Override
	public final void onRefresh(XListView listView) {
		loadPage(0);
	}

	@Override
	public final void onLoadMore(XListView listView) {
		loadPage(1);
	}
}
