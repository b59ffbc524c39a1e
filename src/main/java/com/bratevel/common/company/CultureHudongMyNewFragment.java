/*
 * Shows the user's activity entries in a list that pages forward but cannot be pulled to refresh.
 * initData runs HudongLoadTask for the first page, and onLoadMore runs it for the next page using
 * listKey. Loaded results arrive through refreshData, which hands them to HudongCommentAdapter.
 * Only one load task exists at a time, because each start cancels the previous one.
 */
package com.bratevel.common.company;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.MagazineInfo2;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

@SuppressLint("ValidFragment")
public class CultureHudongMyNewFragment extends BaseNewFragment implements XListViewListener {

    /**
     * Set in onCreate from whether DataRepository reports the cache for this company id as
     * expired.
     */
    boolean firstLoad = true;
    private String userId;
    XListViewAddBanner listView;
    HudongCommentAdapter adapter;
    /**
     * Passed as publishTime when loading the next page.
     */
    String listKey;
    private int textColor = 0, lineColor = 0, bgColor = 0;
    DataRepository dataManager;
    private AsyncTask loadTask;

    /**
     * cancel(true) may interrupt a running task, and the field is cleared so later checks see no
     * task.
     */
    private void cancelLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    /**
     * loadType 0 loads the first page with publishTime null, and loadType 1 loads the next page.
     */
    private void loadData(int loadType, String publishTime) {
        cancelLoad();
        loadTask = new HudongLoadTask(CultureHudongMyNewFragment.this, loadType, publishTime);
        loadTask.execute();
    }

    //下载回调
    public final void refreshData(MagazineInfo2 hudongBean) {
        // A null bean is ignored. Pull-to-load is switched off after each delivery.
        if (hudongBean != null) {
            adapter.setData(hudongBean);
            listView.setPullLoadEnable(false);
        }
    }

    /**
     * Empty on purpose: initView disables pull refresh, so there is nothing to handle here.
     */
    @Override
    public final void onRefresh(XListView view) {
    }

    @Override
    public final void onLoadMore(XListView view) {
        loadData(1, listKey);
    }

    @Override
    public void changeNight() {
        View root = findView(R.id.content_layout);
        if (root != null) {
            if (AppPrefs.isReadModel(getActivity())) {
                root.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
            } else {
                root.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.culture_fragment_act, null);
    }

    @Override
    public void initData() {
        loadData(0, null);
    }

    @Override
    public void initView() {
        listView = (XListViewAddBanner) findView(R.id.fg_xlistview);
        adapter = new HudongCommentAdapter(CultureHudongMyNewFragment.this, act);
        listView.setAdapter(adapter);
        listView.setXListViewListener(CultureHudongMyNewFragment.this);
        listView.setPullLoadEnable(false);
        // Both pull gestures start disabled. Only refreshData touches pull-to-load after this.
        listView.setPullRefreshEnable(false);
        setTopbarTitle("动态");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its code or data, just redraws the list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The company id read here is the key passed to the cache-expiry check below.
        userId = AppPrefs.getCompanyEId(act);
        dataManager = DataRepository.getInstance(act);
        firstLoad = DataRepository.isAnnouncementCacheExpired(userId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.error("mg", "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The pending load is cancelled and references are cleared, so the detached fragment holds
        // nothing.
        cancelLoad();
        listView = null;
        adapter = null;
        dataManager = null;
        LogUtil.error("mg", "onDetach");
    }
}
