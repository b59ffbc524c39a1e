/*
 * Paged magazine list for one title, search key, brand id and action read from the fragment
 * arguments. initView attaches MagazineCategoryAdapter2 and posts ReloadRunnable 360 ms later. A
 * refresh passes 0 and load-more passes 1 to loadPage, which runs MagazineListTask after
 * cancelling the previous task. onListLoaded stores a non-null ListInfo and gives its items to the
 * adapter, and refreshOnce starts the list's auto refresh only once.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.ListInfo;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

public class MagzineListFragment1 extends BaseNewSwipeFragment implements
        XListViewListener {

    private String title;
    XListViewAddBanner listView;
    MagazineCategoryAdapter2 adapter;
    DataRepository cacheManager;
    String action;
    String searchKey;
    String brandId;
    ListInfo magazineList;
    LoadingDialog sharedPrefs;
    private AsyncTask loadTask;
    boolean firstLoad = true;

    /**
     * A null list keeps the previous magazineList and adapter items.
     */
    static void onListLoaded(MagzineListFragment1 fragment, ListInfo list) {
        if (list != null) {
            fragment.magazineList = list;
            fragment.adapter.setItems(list.items);
        }
    }

    /**
     * firstLoad is cleared only after an auto refresh actually ran, so a call made before the list
     * exists leaves it pending.
     */
    static void refreshOnce(MagzineListFragment1 fragment) {
        if (fragment.listView != null && fragment.firstLoad) {
            fragment.listView.autoRefresh();
            fragment.firstLoad = false;
        }
    }

    @Override
    public final View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_magzine_list, null);
    }

    @Override
    public final void initView() {
        listView = (XListViewAddBanner) findView(R.id.at_magizne_list_xlistview);
        cacheManager = DataRepository.getInstance(activity);
        listView.setXListViewListener(this);
        adapter = new MagazineCategoryAdapter2(this);
        listView.setAdapter(adapter);
        sharedPrefs = new LoadingDialog(activity);
        // Arguments must be set before initView runs; a missing key gives a null string.
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        searchKey = bundle.getString("searchKey");
        brandId = bundle.getString("brandId");
        action = bundle.getString("action");
        applyTopBar(title);
        // 设置背景颜色
        applyNightMode();
        
        new Handler().postDelayed(new ReloadRunnable(this), 360);
    }

    private void applyNightMode() {
        if (AppPrefs.isReadModel(activity)) {
		    findView(R.id.content_layout).setBackgroundColor(
		            getResources().getColor(R.color.read_night_bg_black));
		} else {
		    findView(R.id.content_layout).setBackgroundColor(
		            getResources().getColor(R.color.white));
		}
    }

    @Override
    public final void initData() {
    }
    
    private void cancelLoadTask() {
        if (loadTask != null)
            loadTask.cancel(true);
        loadTask = null;
    }

    @Override
    public final void onRefresh(XListView xlistview) {
        loadPage(0);
    }

    /**
     * Each call cancels the running task, so a refresh started during load-more replaces it.
     */
    public final void loadPage(int pageNo) {
        cancelLoadTask();
        this.loadTask = new MagazineListTask(this, pageNo);
        loadTask.execute();
    }

	@Override
	public final void onLoadMore(XListView xlistview) {
		loadPage(1);
	}

    /**
     * Shows the empty-state text with the no-data drawable placed above it.
     */
    public final void showEmpty() {
    	TextView tvEmpty = (TextView) findView(R.id.tv_empty);
    	tvEmpty.setCompoundDrawables(null, AppUtils.getNoDataDrawable(activity), null, null);
        if (tvEmpty != null)
            tvEmpty.setVisibility(View.VISIBLE);
    }

    public final void hideEmpty() {
        TextView tvEmpty = (TextView) findView(R.id.tv_empty);
        if (tvEmpty != null)
            tvEmpty.setVisibility(View.GONE);
    }
    
	@Override
	public void onDestroy() {
		super.onDestroy();
	    cancelLoadTask();
	}

	/**
	 * Reapplies the content background and lets the adapter refresh its colours before redrawing.
	 */
	@Override
	public final void refreshTheme() {
		applyNightMode();
		if (adapter != null) {
			adapter.refreshColors();
			adapter.notifyDataSetChanged();
		}
	}
}
