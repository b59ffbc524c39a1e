/*
 * Shows the news list for one category, where an empty category id means location-based local
 * news. onCreateView builds the list and a hidden "new items" bar, reads the cache file's
 * timestamp, and either renders latestArticle or starts a first load. A wifi-tip dialog can take
 * the place of that first load. Every load goes through loadInfo, which cancels the previous task
 * so at most one is held in loadTask; results come back through updateArticle, which replaces or
 * appends adapter data. The pendingRefresh flag defers a pull-to-refresh until the list exists and
 * applyPendingRefresh runs, from scrollToTop or on becoming visible.
 */
package com.bratevel.common.reader.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.account.LocationManager;
import com.bratevel.common.adapter.InfoListAdapter;
import com.bratevel.common.bean.ArticleBean;
import com.bratevel.common.bean.CategorySubBean;
import com.bratevel.common.bean.ShareInfo;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.push.PushRegistrar;
import com.bratevel.common.reader.main.fragment.InformationMainFragment;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

import java.io.File;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class InnerInformationFragment extends BaseNewSwipeFragment implements
		XListViewListener {
	XListViewAddBanner listView;
	Activity activity;
	InformationMainFragment mainFragment;
	private InfoListAdapter adapter;
	private CategorySubBean categoryBean;
	DataRepository repository;
	String categoryId;
	/**
	 * Most recent page; null means nothing is loaded yet, which changes the timestamps onRefresh
	 * sends and makes setUserVisibleHint request a refresh or a load.
	 */
	ArticleBean latestArticle;
	ObjectAnimator animator;
	boolean visible = false;
	boolean geoChanged = false;
	List filters = null;
	private AsyncTask loadTask;
	public TextView showNumView;
	/**
	 * Modification time of the cache file, or the current time when there is no non-empty cache;
	 * passed as the time argument of the first load.
	 */
	long lastModified = 0;
	/**
	 * 30dp in pixels; the count bar rests at -shownumHeight (hidden above the list) and slides to
	 * 0 when shown.
	 */
	int shownumHeight = 0;
	/**
	 * Compared in onRefresh against the clock; nothing in this class writes it.
	 */
	long lastRequestTime = 0;
	/**
	 * Read-state map loaded per category in onCreate; the same map is handed to the adapter on
	 * every setData/appendData call and is merged into in onActivityResult.
	 */
	Map readMarks;
	private boolean pendingRefresh = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		getArguments().getBoolean("skey1");
		// Requires a CategorySubBean argument under "skey"; without it the categoryBean.id read
		// below throws.
		categoryBean = (CategorySubBean) getArguments().getParcelable("skey");
		categoryId = categoryBean.id;
		repository = DataRepository.getInstance(activity);
		readMarks = repository.getLocalMap(categoryId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The geo-changed preference is consumed once here for the local list: reading it and
		// writing false means only the first local fragment after the change sees it.
		if (TextUtils.isEmpty(categoryId)) {
			geoChanged = AppPrefs.isGeoChanged(activity);
			if (geoChanged)
				AppPrefs.setGeoChanged(activity, false);
		}
		// A refresh is queued when the repository reports cached news or, for the local list, when
		// the last located city differs from the saved geo city.
		pendingRefresh = DataRepository.isNewsCached(categoryId);
		if (!pendingRefresh) {
			ShareInfo geoInfo = AppPrefs.getGeoInfo(activity);
			pendingRefresh = TextUtils.isEmpty(categoryId) && LocationManager.lastLocation != null && geoInfo != null &&
					!LocationManager.lastLocation.cityName.equals(geoInfo.cityName);
		}
		View view = inflater.inflate(R.layout.fragment_information, null);
		listView = (XListViewAddBanner) view.findViewById(R.id.fg_xlistview);
		showNumView = (TextView) view.findViewById(R.id.fg_shownum_tv);
		showNumView.setBackgroundColor(AppUtils.getThemeColor(activity));
		showNumView.getBackground().setAlpha(200);
		shownumHeight = AppUtils.dpToPx(activity, 30);
		// Start hidden above the top edge; showNewCount animates it down to 0.
		showNumView.setTranslationY(-shownumHeight);
		adapter = new InfoListAdapter(activity, 0);
		adapter.setListener(new InnerInformationCallback(this));
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setBannerVisible(false);
		listView.setOnScrollListener(ImageLoaderFacade.getImageAware(listView));
		String p = categoryId;
		String cachePath = TextUtils.isEmpty(p) ? AppUtils.getCacheFileFullPath("http://reader.example/v2/news/local")
				: AppUtils.getCacheFileFullPath("http://reader.example/v2/news/special" + p);
		File localfile = new File(cachePath);
		boolean isFileExists = localfile.exists();
		boolean hasData = isFileExists && localfile.length() > 0;
		// For example, a 2KB cache file passes its lastModified, while an empty or missing file
		// passes the current time.
		lastModified = hasData ? localfile.lastModified(): System.currentTimeMillis();
		if (latestArticle != null) {
			updateArticle(null, latestArticle, 0);
		} else {
			// On mobile data with the tip still enabled, only the dialog is shown and the tip is
			// switched off, so no load starts in this branch; otherwise the first load starts
			// right away.
			if (AppPrefs.isShowWifiDownloadTip(activity)) {
				if (AppUtils.isNetworkConnected(activity) && !AppUtils.isWifiConnected(activity)) {
					InnerActionConfirmDialog dialog = new InnerActionConfirmDialog(this, activity);
					dialog.show(activity.getResources().getString(R.string.wifi_download_tip), "确定", "取消", false);
					AppPrefs.hideWifiDownloadTip(activity);
				} else {
					loadInfo(0, true, null, categoryId, getTagIds(), lastModified, 0);
				}
			} else {
				loadInfo(0, true, null, categoryId, getTagIds(), lastModified, 0);
			}
		}
		return view;
	}

	@Override
	public final View getView(LayoutInflater inflater) {
		return null;
	}

	final void loadInfo(int loadCondition, boolean isPull, String requestId, String categoryId, List filters, long isOld, long newTime) {
		// Cancelling first keeps a stale task from delivering into the adapter after a newer
		// request.
		cancelLoadTask();
		LogUtil.error("msg", categoryId + "-->recordMapsize :" + readMarks.size());
		InnerInformationLoadTask task = new InnerInformationLoadTask(this, loadCondition, requestId, categoryId, isPull, filters, isOld, newTime);
		loadTask = task;
		loadTask.execute();
	}

	static void reloadNews(InnerInformationFragment fragment, boolean isPull, String categoryId, List filters, long time) {
		fragment.loadInfo(0, isPull, null, categoryId, filters, time, 0);
	}

	static boolean markGeoChanged(InnerInformationFragment fragment) {
		fragment.geoChanged = true;
		return true;
	}

	static void hideNewCount(InnerInformationFragment fragment) {
		// A running animation is cancelled first so the hide and show animations never drive the
		// bar at the same time.
		if (fragment.animator != null && fragment.animator.isRunning())
			fragment.animator.cancel();
		fragment.animator = new ObjectAnimator();
		fragment.animator = ObjectAnimator.ofInt(fragment.showNumView, "xy", 0, -fragment.shownumHeight);
		fragment.animator.setDuration(400);
		fragment.animator.addUpdateListener(new InnerInfoHideUpdateListener(fragment));
		fragment.animator.addListener(new InnerInfoHideAnimatorListener(fragment));
		fragment.animator.start();
	}

	private void cancelLoadTask() {
		if (loadTask != null)
			loadTask.cancel(true);
		loadTask = null;
	}

	public final void updateArticle(ArticleBean newArticle, ArticleBean localArticle, int loadCondition) {
		// A null result or code 0 ends here; only a first-page load (condition 0) of the local
		// list after a geo change clears the list and sets the geo-changed preference back to
		// true.
		if (newArticle == null || newArticle.code == 0) {
			if (loadCondition == 0 && TextUtils.isEmpty(categoryId) && geoChanged) {
				geoChanged = false;
				adapter.setLastUpdateTime(lastModified);
				adapter.setData(null, null, readMarks, null);
				AppPrefs.setGeoChanged(activity, true);
			}
			return;
		}
		// Condition 1 is load-more and appends; any other value replaces the list along with its
		// banners.
		if (loadCondition == 1) {
			adapter.appendData(newArticle, readMarks);
		} else {
			newArticle.categoryId = categoryId;
			// The first local response that carries geo info saves it and starts push
			// registration; later responses skip this once isGeoMissing is false.
			if (TextUtils.isEmpty(categoryId) && AppPrefs.isGeoMissing(activity)) {
				if (newArticle.geoInfo != null) {
					AppPrefs.saveGeoInfo(activity, newArticle.geoInfo);
					new PushRegistrar(activity).initPush();
				}
			}
			if (newArticle.banners != null && newArticle.banners.size() > 0) {
				listView.setBannerVisible(true);
				listView.setBannerData(newArticle.banners);
			} else {
				listView.setBannerVisible(false);
			}
			adapter.setLastUpdateTime(lastModified);
			adapter.setData(newArticle, localArticle, readMarks, categoryId);
		}
	}

	@Override
	public final void onRefresh(XListView xListView) {
		long timeDiff = System.currentTimeMillis() - lastRequestTime;
		// Example: a pull 900ms after lastRequestTime only stops the refresh indicator; 1500ms or
		// more goes on to a request.
		boolean canRefresh = timeDiff >= 1500;
		if (!canRefresh) {
			xListView.stopRefresh();
		} else {
			long lastUpdateTime;
			long newTime;
			if (latestArticle == null) {
				lastUpdateTime = System.currentTimeMillis();
			} else {
				lastUpdateTime = latestArticle.updateTime;
			}
			if (latestArticle == null) {
				newTime = System.currentTimeMillis();
			} else {
				newTime = latestArticle.updateTime;
			}
			// For the local list, a city change since the saved geo info asks the user through a
			// dialog instead of loading directly.
			if (TextUtils.isEmpty(categoryId)) {
				ShareInfo geoInfo = AppPrefs.getGeoInfo(activity);
				if (LocationManager.lastLocation != null && geoInfo != null &&
						!LocationManager.lastLocation.cityName.equals(geoInfo.cityName)) {
					InnerClearRecordDialog dialog = new InnerClearRecordDialog(this, activity, newTime);
					dialog.show("你的位置已更新到" + LocationManager.lastLocation.cityName + "，是否更新当地新闻？", "更新", "取消", false, false);
				} else {
					loadInfo(0, false, null, categoryId, getTagIds(), newTime, 0);
				}
			} else {
				loadInfo(0, false, null, categoryId, getTagIds(), lastUpdateTime, 0);
			}
		}
	}

	@Override
	public final void onLoadMore(XListView xListView) {
		// Needs a loaded latestArticle: sends its requestId and the milliseconds elapsed since its
		// loadTime.
		loadInfo(1, false, latestArticle.requestId, categoryId, getTagIds(), 0,
				System.currentTimeMillis() - latestArticle.loadTime);
	}

	@Override
	public final void onLoadStart() {
	}

	@Override
	public final void onLoadEnd() {
	}

	public final List getTagIds() {
		// Tag filters apply only to the local list and only when a main fragment is attached;
		// otherwise null is passed as filters.
		return !TextUtils.isEmpty(categoryId) || mainFragment == null ? null : mainFragment.getSelectedTagIds();
	}

	@Override
	public final void refreshTheme() {
		if (adapter != null && activity != null)
			adapter.refresh();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public final void showNewCount(int count) {
		// A count of 0 shows a fixed message; any other count is formatted into the
		// find_new_infors string.
		String text = count == 0 ? "当前没有新的内容" : activity.getResources().getString(R.string.find_new_infors, count);
		showNumView.setText(text);
		if (animator != null && animator.isRunning())
			animator.cancel();
		animator = new ObjectAnimator();
		animator = ObjectAnimator.ofInt(showNumView, "xy", -shownumHeight, 0);
		animator.setDuration(400);
		animator.addUpdateListener(new InnerInfoTranslateListener(this));
		animator.addListener(new InnerInfoSlideAnimatorListener(this));
		animator.start();
	}

	public final void scrollToTop() {
		listView.smoothScrollToPositionFromTop(0, 0);
		// Forces the flag so applyPendingRefresh always triggers a pull-to-refresh here.
		pendingRefresh = true;
		applyPendingRefresh();
	}

	public final void applyPendingRefresh() {
		// The flag is cleared only after autoRefresh runs, so a request made before the view
		// exists survives until a later call.
		if (listView != null && pendingRefresh) {
			listView.autoRefresh();
			pendingRefresh = false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelLoadTask();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		cancelLoadTask();
		// Dropping these references after cancelling the task releases the view and data held by
		// the fragment.
		listView = null;
		adapter = null;
		categoryBean = null;
		repository = null;
		latestArticle = null;
		categoryId = null;
	}

	@Override
	public void setUserVisibleHint(boolean visible) {
		try {
			super.setUserVisibleHint(visible);
			this.visible = visible;
			// Becoming visible with nothing loaded queues a refresh; becoming hidden starts a load
			// if nothing is loaded, otherwise cancels the running task.
			if (visible) {
				if (latestArticle == null) {
					pendingRefresh = true;
				}
				applyPendingRefresh();
			} else {
				if (listView != null && latestArticle == null) {
					loadInfo(0, true, null, categoryId, getTagIds(), lastModified, 0);
				}else{
					cancelLoadTask();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void refreshLatest() {
		adapter.setChannelBean(latestArticle);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.error("any","...OnActivityResult...");
		// Read marks collected while another screen was open are merged in, then the shared state
		// is cleared so they are not applied twice.
		if (AppState.mapCache != null && !AppState.mapCache.isEmpty())
			readMarks.putAll(AppState.mapCache);
		AppState.currentUrl = null;
		AppState.mapCache = null;
		int index = -1;
		if (data != null) {
			index = data.getIntExtra("index", -1);
		}
		adapter.setReadMarks(readMarks);
		adapter.notifyDataSetChanged();
		// An "index" extra scrolls the list to that row; -1 means no extra was given.
		if (index != -1){
			listView.smoothScrollToPositionFromTop(index, 0);
		}
	}
}
