/*
 * Lists announcement items for a URL passed in the arguments, with pages loaded by AnnoLoadTask
 * through a single cancellable loadTask. Setup is split: initView finds the list and reads title,
 * url, from and target from the arguments, and initData then builds the AnnoItemAdapter, wires the
 * list and shows cached data or loads the first page. initData relies on the listView and url that
 * initView sets. Refresh reloads url with direction 0, and load-more fetches the bean's nextUrl
 * with direction 1.
 */
package com.bratevel.common.company;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.adapter.AnnoItemAdapter;
import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.reader.fragment.BaseNewSwipeFragment;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

@SuppressLint("ValidFragment")
public class CultureAnnoFragment1 extends BaseNewSwipeFragment implements
        XListViewListener {
    XListViewAddBanner listView;
    private AnnoItemAdapter adapter;
    ArticleSummaryBean data;
    DataRepository dbHelper;
    boolean firstLoad = true;
    /**
     * Comes from the "url" argument and is used for both the first load and refresh. It is null
     * when there are no arguments.
     */
    private String url;
    private String userKey;
    int from;
    /**
     * Cleared by disableLoadMore. When false, a pull-to-refresh only stops the spinner, and the
     * first load passes resetState false. Load-more itself is still governed by nextUrl.
     */
    private boolean loadEnabled = true;
    private AsyncTask loadTask;

    /**
     * Cancels any running load first, so at most one AnnoLoadTask is held at a time.
     */
    private void loadPage(int direction, boolean resetState, String from) {
        cancelLoad();
        loadTask = new AnnoLoadTask(this, direction, from, resetState);
        loadTask.execute(new Void[0]);
    }

    static boolean clearFirstLoad(CultureAnnoFragment1 fragment) {
        fragment.firstLoad = false;
        return false;
    }

    private void cancelLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    @Override
    public final View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.culture_fragment_act, null);
    }

    public final void setData(ArticleSummaryBean bean) {
        if (bean != null) {
            data = bean;
            // The adapter receives bean.items. The footer turns on only for a non-empty nextUrl,
            // and a null bean leaves everything as it was.
            adapter.setItems(bean.items);
            listView.setPullLoadEnable(bean.nextUrl != null && bean.nextUrl.length() > 0);
        }
    }

    @Override
    public final void onRefresh(XListView lv) {
        if (loadEnabled)
            loadPage(0, false, url);
        else {
            listView.stopRefresh();
        }
    }

    @Override
    public final void onLoadMore(XListView lv) {
        // data is set whenever the footer is on, because setData enables it only after assigning
        // data.
        loadPage(1, false, data.nextUrl);
    }

    @Override
    public final void initData() {
        // Uses the listView found in initView, so initView must already have run.
        adapter = new AnnoItemAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(false);

        if (data != null) {
            setData(data);
        } else {
            // With no cached data, the first page of url loads, and resetState follows
            // loadEnabled.
            loadPage(0, loadEnabled, url);
        }
        AppUtils.cancelAllNotifications(activity);
    }

    @Override
    public final void initView() {
        listView = (XListViewAddBanner) findView(R.id.fg_xlistview);

        String from = getResources().getString(R.string.title_culture_anno);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Once arguments exist, the default title is replaced, and it becomes null if "title"
            // is absent.
            from = bundle.getString("title");
            this.url = bundle.getString("url");
            this.from = bundle.getInt("from");
            target = bundle.getInt("target");
        }

        applyTopBar(from);
    }

    public final void disableLoadMore() {
        loadEnabled = false;
    }

    @Override
    public final void refreshTheme() {
        View contentLayout = findView(R.id.content_layout);
        if (contentLayout != null) {
            if (AppPrefs.isReadModel(getActivity())) {
                contentLayout.setBackgroundColor(getResources().getColor(
                        R.color.read_night_bg_black));
            } else {
                contentLayout.setBackgroundColor(getResources().getColor(
                        R.color.white));
            }
        }
        // After the background changes, the adapter is asked to refresh its rows for the new mode.
        adapter.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userKey = AppPrefs.getCompanyEId(activity);
        dbHelper = DataRepository.getInstance(activity);
        // firstLoad starts as whether the announcement cache for this company id is expired.
        firstLoad = DataRepository.isAnnouncementCacheExpired(userKey);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.error("mg", "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The load is cancelled before the references are nulled, so later uses of these fields
        // see null.
        cancelLoad();
        listView = null;
        adapter = null;
        dbHelper = null;
        data = null;

        LogUtil.error("mg", "onDetach");
    }

}
