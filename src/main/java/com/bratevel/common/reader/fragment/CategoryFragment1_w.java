/*
 * Swipe page that lists magazines or books from one of several endpoints, chosen by the arguments.
 * initView finds the list and applies the theme. initData reads the arguments, sets up the
 * adapter, image scroll listener, refresh listener and top bar, picks requestUrl and sort, and
 * starts the first load with isRefresh true. Later loads come through the static loadPage with
 * isRefresh false. Each start cancels the previous task, and onDestroy cancels the last one.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.adapter.MagazineGridAdapter;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;

public class CategoryFragment1_w extends BaseNewSwipeFragment {

	XListView listView;
	MagazineGridAdapter adapter;
	String requestUrl;
	String sort;
	String tag;
	DataRepository loader;
	boolean magazine;
	boolean innerMag;
	boolean recommend;
	private AsyncTask loadTask;
	private View layoutRoot;
	String id;
	private String title;

	/**
	 * Always passes isRefresh false. Only initData's first load passes true.
	 */
	static void loadPage(CategoryFragment1_w fragment, boolean byUser, String url) {
		fragment.startLoad(byUser, url, false);
	}

	final void startLoad(boolean byUser, String url, boolean isRefresh) {
		//取消之前的请求
		cancelLoadTask();
		loadTask = new CategoryLoadTask(this, isRefresh, url, byUser);
		loadTask.execute(new Void[0]);
	}

	/**
	 * Cancels and allows interruption. The field keeps the cancelled task until the next startLoad
	 * replaces it.
	 */
	private void cancelLoadTask() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}

	@Override
	public final View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_category_w, null);
	}

	@Override
	public final void initView() {
		layoutRoot = findView(R.id.fr_category_layout);
		listView = (XListView) layoutRoot.findViewById(R.id.fr_category_gv);
		listView.setVerticalScrollBarEnabled(false);
		// Needs layoutRoot and listView, so it must come after the lookups above.
		refreshTheme();
	}

	@Override
	public final void initData() {
		loader = DataRepository.getInstance(activity);
		title = getArguments().getString("title");
		id = getArguments().getString("id");
		// getBoolean returns false for a missing key. With only "title" and "id" in the bundle,
		// all three flags are false and the book-list endpoint is used.
		magazine = getArguments().getBoolean("isMag");
		innerMag = getArguments().getBoolean("isInnerMag");
		recommend = getArguments().getBoolean("isRecommend");
		listView.setOnScrollListener(ImageLoaderFacade.getImageAware(listView));
		adapter = new CategoryListAdapter(this, activity, magazine);
		listView.setAdapter(adapter);

		listView.setXListViewListener(new CategoryRefreshListener(this));
		applyTopBar(title);
		//如果是集团内部期刊，直接准备url即可
		if (innerMag) {
			// innerMag is tested first. When both innerMag and recommend are true, this endpoint
			// wins and sort stays at its previous value, null on first use.
			requestUrl = "http://content.example/v1/enterprise/magazine/inner";
		} else if (recommend) {
			requestUrl = "http://content.example/v1/enterprise/recommend/list";
			// The recommend list uses sort "0". Magazine and book lists use "newest".
			sort = 0 + "";
		} else {
			requestUrl = magazine ? "http://content.example/v1/magazine/list" : "http://content.example/v1/book/list";
			sort = "newest";
		}
		// ---------- 直接进入加载 ----------
		startLoad(false, requestUrl, true);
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
	public void onDestroy(){
		super.onDestroy();
		// Stops any running load so it does not finish after the fragment is destroyed.
		cancelLoadTask();
	}
}
