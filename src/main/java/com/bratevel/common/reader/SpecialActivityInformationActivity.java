/*
 * List screen for a section given by the "id" extra, with a banner header, pull-to-refresh and
 * load-more. onCreate sets the title, back button, night-mode and theme colours, reads saved page
 * states for the section from DataRepository, attaches an InfoListAdapter and posts
 * AutoRefreshRunnable 300 ms later. Each load goes through loadData, which cancels the previous
 * InformationLoadTask before starting one with a target of 0 for refresh or 1 for more.
 * onInfoLoaded accepts only results with status 1: it updates the banner on refresh and resets the
 * adapter with the data, page states and section id. A failed refresh while offline, when the
 * result is not from cache, shows a toast. Returning from a child screen merges AppState.mapCache
 * into the page states, refreshes the read marks and may scroll to a returned index.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.adapter.InfoListAdapter;
import com.bratevel.common.bean.ArticleBean;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class SpecialActivityInformationActivity extends SwipeBackActivity
		implements XListViewListener{
	/**
	 * XListView实例对象
	 */
	XListViewAddBanner listView;
	/**
	 * ListView适配器对象
	 */
	private InfoListAdapter adapter;
	/**
	 * 数据管理类对象
	 */
	DataRepository dataManager;
	/**
	 * 当前Activity实例对象
	 */
	private Activity activity;
    /**
     * 当前分区栏目级的ID
     */
	String id;
	ArticleBean info;
	private AsyncTask loadTask;
	/**
	 * True while a pull-to-refresh is waiting for stopRefreshing().
	 */
	private boolean loading = false;
	/**
	 * Per-section map from DataRepository, given to the adapter and added to with marks returned
	 * from child screens.
	 */
	private Map pageStates;

	@SuppressWarnings("unchecked")
	final void loadData(final int target, boolean isInit,
			final String currentPageId, final String sectionId) {
		// Only the latest task can deliver results; an earlier one is cancelled first.
		cancelLoadTask();
		loadTask = new InformationLoadTask(this, target, currentPageId,
				isInit, sectionId);
		loadTask.execute(new Void[0]);
	}

	static void loadInitialData(SpecialActivityInformationActivity activity, String sectionId) {
		// Target 0 with isInit true and no page key, so the first page of the section loads.
		activity.loadData(0, true, null, sectionId);
	}

	private void cancelLoadTask() {
		if (this.loadTask != null) {
			this.loadTask.cancel(true);
		}
		this.loadTask = null;
	}

	/**
	 * 停止下拉刷新
	 */
	public final void stopRefreshing() {
		// Stops only while loading is true; it is set in onCreate and whenever a refresh starts.
		if (listView != null && loading) {
			loading = false;
			listView.stopRefresh();
		}
	}
    /**
     * 
     * @param info 当前数据集合对象
     * @param target 区分上拉和下拉：0表示下拉，1表示上拉
     */
	public final void onInfoLoaded(ArticleBean info, int target,
			boolean isCache) {
		// Only status 1 counts as success; a null result or any other status goes to the error
		// branch.
		if (info != null && info.status == 1) {
			this.info = info;
			// Banners change only on refresh (target 0), so load-more leaves the current banner as
			// it is.
			if (target == 0) {
				if (this.info.banners != null && this.info.banners.size() > 0) {
					listView.setBannerVisible(true);
					listView.setBannerData(this.info.banners);
				} else {
					listView.setBannerVisible(false);
				}

			}
			// The adapter gets the whole new result together with the page states and section id.
			adapter.resetData(info,this.pageStates,id);
		} else {
			if (target == 0) {
				// Example: a refresh that fails offline with isCache false shows the toast; a
				// load-more failure or a cached result shows nothing.
				if (!AppUtils.isNetworkConnected(activity) && !isCache) {
					AppUtils.showToast(activity, "当前无可用网络");
				} 
			}
		}
	}

	@Override
	public final void onRefresh(XListView xListView) {
		loading = true;
		// Starts from the first page (no key) with isInit false.
		loadData(0, false,  null, id);
	}

	@Override
	public final void onLoadMore(XListView xListView) {
		// An earlier successful load supplies nextKey, which marks where the next page starts.
		loadData(1, false, info != null ? info.nextKey : null, id);
	}
	/*自定义结束动画*/
		@Override
		public void finish() {
			super.finish();
			overridePendingTransition(R.anim.fade_no,R.anim.bottom_out_anim);
		}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.error("mg", "...OnActivityResult...");
		// Marks are merged only when the cache has entries and the page map exists; the cache is
		// cleared either way so it is used once.
		if (AppState.mapCache != null && !AppState.mapCache.isEmpty()
				&& this.pageStates != null) {
			this.pageStates.putAll(AppState.mapCache);
		}
		AppState.mapCache = null;
		int scrollIndex = -1;
		// -1 means no scroll; example: an "index" of 5 scrolls position 5 to the top with offset
		// 0.
		if (data != null) {
			scrollIndex = data.getIntExtra("index", -1);
		}
		// Read marks are handed to the adapter before the redraw so the list shows them.
		adapter.setReadMarks(this.pageStates);
		adapter.notifyDataSetChanged();

		if (scrollIndex != -1) {
			listView.smoothScrollToPositionFromTop(scrollIndex, 0);
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		activity = this;
		id = getIntent().getStringExtra("id");
		String titleName = getIntent().getStringExtra("title");
		setContentView(R.layout.activity_spce);
		TextView titleView = (TextView) findViewById(R.id.common_second_topbar_tv_title);
		if (titleView != null) {
			titleView.setText(titleName);
		}
		ImageView backView = (ImageView) findViewById(R.id.common_second_topbar_iv_back);
		if (backView != null) {
			backView.setOnClickListener(new BackClickListener2(this));
		}
		View contentView = findViewById(R.id.content_layout);
		if (contentView != null) {
			boolean isNightMode = AppPrefs.isReadModel(getApplicationContext());
			if (isNightMode) {
				contentView
						.setBackgroundColor(getResources().getColor(
								R.color.read_night_bg_black));
			} else {
				contentView.setBackgroundColor(getResources().getColor(
						R.color.white));
			}
		}
		View topBar = findViewById(R.id.topbar_bg);
		if (topBar != null) {
			int themeColor = AppUtils
					.getThemeColor(getApplicationContext());
			topBar.setBackgroundColor(themeColor);
		}
		// 沉浸状态栏
		StatusBarUtils.setStatusBarColor2(this,AppUtils.getThemeColor(this));
		listView = (XListViewAddBanner) findViewById(R.id.act_xlistview);
		dataManager = DataRepository.getInstance(activity);
		// Page states are loaded before the adapter is created so the first results can use them.
		this.pageStates = dataManager.getLocalMap(id);
		// Set before the delayed refresh so a later stopRefreshing() call ends the list's refresh
		// state.
		loading = true;
		adapter = new InfoListAdapter(activity, 0);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setBannerVisible(false);
		// Scroll listener comes from ImageLoaderFacade for the image loading done while the list
		// scrolls.
		listView.setOnScrollListener(ImageLoaderFacade.getImageAware(listView));
		// The Handler is created on the main thread, so the runnable runs there 300 ms after
		// onCreate.
		new Handler().postDelayed(new AutoRefreshRunnable(this), 300L);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The task is cancelled before the fields are cleared; stopRefreshing() checks listView
		// for null before using it.
		this.cancelLoadTask();
		this.listView=null;
		this.adapter=null;
		this.dataManager=null;
		info=null;
		id=null;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onResume() {
		// Adds nothing beyond the base class.
		super.onResume();
	}
}
