/*
 * Shows one news category as a pull-to-refresh list with a banner. An empty categoryId marks the
 * main column, which uses tag ids from the parent InformationMainFragment and checks the located
 * city against the saved geo info. Every fetch goes through startLoad, which cancels the tracked
 * LoadInformationTask and starts a new one: type 0 refreshes and type 1 loads more. applyResult
 * puts a fetched ArticleBean into the adapter. The needRefresh flag holds back an automatic
 * refresh until listView exists, and finishPendingRefresh uses it up. recordMap holds the read
 * marks: it is loaded in onCreate and merged from AppState.mapCache when an activity returns.
 */
package com.bratevel.common.reader.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

/**
 * #新闻舆论
 * 
 */
@SuppressLint("ValidFragment")
public class InformationFragment extends Fragment implements XListViewListener {

    XListViewAddBanner listView;

    DataRepository dataManager;

    private InfoListAdapter adapter;

    ObjectAnimator tipAnimator;

    Activity activity;

    InformationMainFragment mainFragment;

    public TextView numberTipView;

    /**
     * Read marks for this category, loaded from the repository in onCreate. Every setData call and
     * onActivityResult pass it to the adapter.
     */
    Map recordMap;

    /**
     * Null means no result is held. onRefresh, resumeLoad and setUserVisibleHint branch on it, and
     * onLoadMore dereferences it directly.
     */
    ArticleBean cachedInfo;

    String categoryId;

    private CategorySubBean category;

    /**
     * Pending automatic refresh. It is set when data is missing or stale and cleared once
     * listView.autoRefresh() runs.
     */
    private boolean needRefresh = false;

    boolean visible = false;

    /**
     * True while the main column has a geo change from an earlier run that has not been handled.
     * It is read from and cleared in preferences in onCreateView.
     */
    boolean pendingLocalCheck = false;

    List pendingItems = null;

    private AsyncTask loadTask;

    long cacheTime = 0;

    /**
     * Height in pixels (30 dp) by which the count tip is hidden above its place.
     */
    int tipOffset = 0;

    /**
     * onRefresh ignores pulls that come within 1500 ms of this time.
     */
    long lastLoadTime = 0;

    /**
     * Type 0 refreshes and type 1 loads more. next is the paging key, id is the category, tagFids
     * holds the main column's tags, and the two hour values bound the publish window.
     */
    final void startLoad(int type, boolean setCache, String next, String id, List tagFids,
            long maxHoursPublish, long minHoursPublish) {
        cancelLoad();
        // Reads recordMap.size(), so onCreate must have loaded recordMap before any load starts.
        LogUtil.error("msg", id + "-->recordMapsize :" + recordMap.size());
        loadTask = new LoadInformationTask(this, type, next, id, setCache, tagFids, maxHoursPublish,
                minHoursPublish);
        loadTask.execute(new Void[0]);
    }

    static void loadRefresh(InformationFragment fragment, boolean setCache, String id,
            List tagFids, long maxHoursPublish) {
        // A refresh with no paging key and a minimum of 0.
        fragment.startLoad(0, setCache, null, id, tagFids, maxHoursPublish, 0);
    }

    static boolean markLocalCheck(InformationFragment fragment) {
        // Always sets the flag and returns true.
        fragment.pendingLocalCheck = true;
        return true;
    }

    private void cancelLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    // 收起新内容数量提示条
    static void hideNewCount(InformationFragment fragment) {
        // Cancels a running show or hide animation first so the two never drive the tip at once.
        if (fragment.tipAnimator != null && fragment.tipAnimator.isRunning()) {
            fragment.tipAnimator.cancel();
        }

        fragment.tipAnimator = new ObjectAnimator();
        // Animates the int property "xy" from 0 to -tipOffset over 400 ms. For example, 30 dp at
        // density 2 is 60 px, so the values run from 0 to -60.
        fragment.tipAnimator = ObjectAnimator.ofInt(fragment.numberTipView, "xy", 0,
                -fragment.tipOffset);
        fragment.tipAnimator.setDuration(400);
        fragment.tipAnimator.addUpdateListener(new HideBarUpdateListener(fragment));
        fragment.tipAnimator.addListener(new HideBarAnimatorListener(fragment));
        fragment.tipAnimator.start();
    }

    /**
     * 
     * @return 如果是外层主栏目，就返回主栏目的标签
     */
    public final List getMainItems() {
        // Only the main column with a parent fragment set returns the parent's tag ids. Every
        // other case returns null.
        return TextUtils.isEmpty(categoryId) && mainFragment != null
                ? mainFragment.getTagIds() : null;
    }

    public final void showNewCount(int addCount) {
        String content;
        // A count of 0 shows a fixed message. Any other count is formatted into the
        // find_new_infors string resource.
        if (addCount == 0) {
            content = "当前没有新的内容";
        } else {
            content = activity.getResources().getString(R.string.find_new_infors,
                    addCount);
        }
        numberTipView.setText(content);
        if (tipAnimator != null && tipAnimator.isRunning()) {
            tipAnimator.cancel();
        }

        tipAnimator = new ObjectAnimator();
        // The reverse of the hide animation: it runs from -tipOffset to 0 over 400 ms.
        tipAnimator = ObjectAnimator.ofInt(numberTipView, "xy", -tipOffset, 0);
        tipAnimator.setDuration(400);
        tipAnimator.addUpdateListener(new ShowBarUpdateListener(this));
        tipAnimator.addListener(new ShowBarAnimatorListener(this));
        tipAnimator.start();

    }

    public final void applyResult(ArticleBean newBean, ArticleBean oldBean, int type) {
        // A null result or one with no items is treated as empty. Type 1 appends and any other type
        // replaces the list.
        if (newBean != null && newBean.items != null && newBean.items.size() != 0) {
            if (type == 1) {
                adapter.appendData(newBean, recordMap);
            } else {
                // The result is stamped with this fragment's categoryId before it is stored in the
                // adapter.
                newBean.categoryId = categoryId;
                // When the main column has no saved geo info, the geo info from the result is
                // saved and push is started with it.
                if (TextUtils.isEmpty(categoryId) && AppPrefs.isGeoMissing(activity)) {
                    if (newBean.geoInfo != null) {
                        AppPrefs.saveGeoInfo(activity, newBean.geoInfo);
                        new PushRegistrar(activity).initPush();
                    }
                }
                // The banner shows only when the result carries at least one banner. Otherwise it
                // is hidden.
                if (newBean.banners != null && newBean.banners.size() > 0) {
                    listView.setBannerVisible(true);
                    listView.setBannerData(newBean.banners);
                } else {
                    listView.setBannerVisible(false);
                }
                // The cache time is set before setData so the adapter has it when the new data
                // arrives.
                adapter.setLastUpdateTime(cacheTime);
                adapter.setData(newBean, oldBean, recordMap, categoryId);
            }
        } else {
            if (type == 0 && TextUtils.isEmpty(categoryId)) {
                // An empty refresh on the main column while a geo change is pending clears the
                // list and sets the geo-changed preference again, so the next onCreateView repeats
                // the check.
                if (pendingLocalCheck) {
                    pendingLocalCheck = false;
                    adapter.setLastUpdateTime(cacheTime);
                    adapter.setData(null, null, recordMap, null);
                    AppPrefs.setGeoChanged(activity, true);
                }
            }
        }
    }

    public final void setMainFragment(InformationMainFragment pfr) {
        mainFragment = pfr;
    }

    @Override
    public final void onRefresh(XListView view) {
        // Throttles pulls. For example, lastLoadTime 10,000 and now 11,000 gives 1,000 < 1,500, so
        // the pull is only stopped.
        boolean allow = System.currentTimeMillis() - lastLoadTime >= 1500;
        if (!allow) {
            view.stopRefresh();
        } else {
            // The reference time is the cached result's updateTime, or the current time when
            // nothing is cached.
            long startTime = cachedInfo == null ? System.currentTimeMillis() : cachedInfo.updateTime;
            if (TextUtils.isEmpty(categoryId)) {
                long newTime = cachedInfo == null ? System.currentTimeMillis() : cachedInfo.updateTime;
                long refTime = newTime;
                ShareInfo geoInfo = AppPrefs.getGeoInfo(activity);
                if (LocationManager.lastLocation != null && geoInfo != null) {
                    // When the located city differs from the saved one, ClearRecordDialog is given
                    // refTime instead of a load starting here.
                    if (!LocationManager.lastLocation.city.equals(geoInfo.city)) {
                        // 地区改变，需要提示是否跳 到新地区
                        new ClearRecordDialog(this, activity, refTime)
                                .showCommitDialog("你的位置已更新到" + LocationManager.lastLocation.city + "，是否更新当地新闻？",
                                        "更新", "取消", false, false);
                    } else {
                        startLoad(0, false, null, categoryId,
                                getMainItems(), refTime, 0);
                    }
                } else {
                    startLoad(0, false, null, categoryId,
                            getMainItems(), refTime, 0);
                }
            } else {
                startLoad(0, false, null, categoryId, getMainItems(),
                        startTime, 0);
            }
        }
    }

    public final void resumeLoad() {
        try {
            if (cachedInfo == null) {
                // The view may not exist yet. In that case the flag stays set and
                // finishPendingRefresh does not act on it.
                needRefresh = true;
            }
            finishPendingRefresh();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onLoadMore(XListView view) {
        // The next key comes from the cached result, and the minimum is the time since that result
        // was requested. A request made 5 minutes ago gives 300,000 ms.
        startLoad(1, false, cachedInfo.nextKey, categoryId, getMainItems(), 0,
                System.currentTimeMillis() - cachedInfo.requestTime);
    }

    public final void scrollToTop() {
        listView.smoothScrollToPositionFromTop(0, 0);
    }

    public final void scrollToTopAndRefresh() {
        scrollToTop();
        requestRefresh();
    }

    public final void refreshAdapter() {
        if (adapter != null && activity != null) {
            adapter.refresh();
        }
    }

    public final void finishPendingRefresh() {
        // listView is null before onCreateView and after onDetach. A pending refresh then stays
        // set for a later call.
        if (listView != null) {
            if (needRefresh) {
                listView.autoRefresh();
                needRefresh = false;
            }
        }
    }

    public final void requestRefresh() {
        needRefresh = true;
        finishPendingRefresh();
    }

    public final void refreshCategoryInfo() {
        adapter.setChannelBean(cachedInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.error("any", "...OnActivityResult...");
        // The shared cache is merged in, and then it and currentUrl are cleared so they are used
        // only once.
        if (AppState.mapCache != null && !AppState.mapCache.isEmpty()) {
            recordMap.putAll(AppState.mapCache);
        }
        AppState.currentUrl = null;
        AppState.mapCache = null;
        int pos = -1;
        if (data != null) {
            // -1 stands for "no index", which skips the scroll below.
            pos = data.getIntExtra("index", -1);
        }
        adapter.setReadMarks(recordMap);
        adapter.notifyDataSetChanged();
        if (pos != -1) {
            listView.smoothScrollToPositionFromTop(pos, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        getArguments().getBoolean("skey1");
        // The arguments must hold a non-null CategorySubBean under "skey". Its id may be empty,
        // which marks the main column.
        category = getArguments().getParcelable("skey");
        categoryId = category.id;
        dataManager = DataRepository.getInstance(activity);
        recordMap = dataManager.getLocalMap(categoryId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (TextUtils.isEmpty(categoryId)) {
            // Only the main column uses the saved geo-changed flag, and it clears the flag in
            // preferences so it is handled once.
            pendingLocalCheck = AppPrefs.isGeoChanged(activity);
            if (pendingLocalCheck) {
                AppPrefs.setGeoChanged(activity, false);
            }
        }

        // When isNewsCacheExpired gives false, the main column still refreshes if the located city
        // differs from the saved city.
        needRefresh = DataRepository.isNewsCacheExpired(categoryId);
        if (!needRefresh) {
            boolean localChanged = false;
            ShareInfo geoInfo = AppPrefs.getGeoInfo(activity);
            if (TextUtils.isEmpty(categoryId) && LocationManager.lastLocation != null
                    && geoInfo != null) {
                if (!LocationManager.lastLocation.city.equals(geoInfo.city)) {
                    // 地区改变，需要提示是否跳 到新地区
                    localChanged = true;
                }
            }
            // A cache that has not expired still triggers a refresh when the city has changed.
            needRefresh = localChanged;
        }
        View v = inflater.inflate(R.layout.fragment_information, null);
        listView = (XListViewAddBanner) v.findViewById(R.id.fg_xlistview);
        numberTipView = (TextView) v.findViewById(R.id.fg_shownum_tv);
        numberTipView.setBackgroundColor(AppUtils.getThemeColor(activity));
        // Alpha 200 out of 255 leaves the tip's background slightly see-through.
        numberTipView.getBackground().setAlpha(200);
        tipOffset = AppUtils.dpToPx(activity, 30);
        // The tip starts hidden, shifted up by its own offset.
        numberTipView.setTranslationY(-tipOffset);
        adapter = new InfoListAdapter(activity, 0);
        adapter.setListener(new InformationCallback(this));
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        listView.setBannerVisible(false);
        listView.setOnScrollListener(ImageLoaderFacade.getImageAware(listView));

        // The cache time defaults to now. A non-empty cache file for this column, with a separate
        // path for the main column, replaces it with the file's modification time.
        cacheTime = System.currentTimeMillis();
        File cacheFile = new File(
                TextUtils.isEmpty(categoryId) ? AppUtils.getCacheFileFullPath("http://news.reader.example/v2/news/local")
                        : AppUtils.getCacheFileFullPath("http://news.reader.example/v2/news/special" + categoryId));
        if (cacheFile.exists() && cacheFile.length() > 0) {
            cacheTime = cacheFile.lastModified();
        }
        // When a result is already held, it is applied again without starting a load.
        if (cachedInfo != null) {
            applyResult(cachedInfo, null, 0);
        } else {
            // While the one-time tip is enabled and the device is on a network other than Wi-Fi, a
            // dialog is shown instead of a load and the tip is turned off. Otherwise the first
            // load runs with caching turned on.
            if (AppPrefs.isShowWifiDownloadTip(activity)) {
                if (AppUtils.isNetworkConnected(activity)
                        && !AppUtils.isWifiConnected(activity)) {
                    new InformationActionDialog(this, activity).showCommit(
                            activity.getResources().getString(R.string.wifi_download_tip), "确定",
                            "取消", false);
                    AppPrefs.hideWifiDownloadTip(activity);
                } else {
                    startLoad(0, true, null, categoryId, getMainItems(),
                            cacheTime, 0);
                }
            } else {
                startLoad(0, true, null, categoryId, getMainItems(), cacheTime,
                        0);
            }
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the load and drops the view, adapter and data references. After this,
        // finishPendingRefresh and refreshAdapter do nothing.
        cancelLoad();
        listView = null;
        adapter = null;
        category = null;
        dataManager = null;
        cachedInfo = null;
        categoryId = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);
            visible = isVisibleToUser;
            // When the fragment becomes visible without data, it asks for a refresh. When it is
            // hidden but has a view and no data, it loads anyway. Otherwise the load in progress
            // is cancelled. Any exception is printed and swallowed.
            if (isVisibleToUser) {
                if (cachedInfo == null) {
                    needRefresh = true;
                }
                finishPendingRefresh();
            } else if (listView != null && cachedInfo == null) {
                startLoad(0, true, null, categoryId,
                        getMainItems(), cacheTime, 0);
            } else {
                cancelLoad();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
