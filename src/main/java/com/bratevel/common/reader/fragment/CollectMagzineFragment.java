/*
 * Shows the user's saved magazines and books in a pull-to-refresh list. Pages load through
 * CollectMagazineLoadTask, one task at a time, and setDataList takes a loaded page into the
 * adapter. Deletes go through bannerHelper, whose state callback removes the row held in
 * pendingId. collectData keeps the last page so changeNight can rebind the rows.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.ListInfo;
import com.bratevel.common.reader.fragment.callback.CheckCallback;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.ArticleLoader;
import com.bratevel.common.view.BannerIndexListener;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

/**
 * 收藏的杂志、书籍：点击打开详情，长按删除收藏
 */
public class CollectMagzineFragment extends BaseNewFragment implements
		BannerIndexListener, XListViewListener {

	XListViewAddBanner listView;
	TextView emptyView;
	MagazineCategoryAdapter adapter;
	ArticleLoader bannerHelper;
	DataRepository dataManager;
	ListInfo collectData;
	/** Row removed once the server confirms the delete. */
	int pendingId;
	private AsyncTask loadTask;
	private boolean firstLoad = true;

	@Override
	public View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_collect_magzine, null);
	}

	@Override
	public void initView() {
		listView = (XListViewAddBanner) findView(R.id.at_magizne_list_xlistview);
		emptyView = (TextView) findView(R.id.tv_empty);
		listView.setXListViewListener(this);
		adapter = new MagazineCategoryAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		dataManager = DataRepository.getInstance(getActivity());
		bannerHelper = new ArticleLoader(getActivity(), dataManager, this);
		// Later loadNext calls remove a favourite.
		bannerHelper.markRefresh();
		loadPage(0);
	}

	private void loadPage(int mode) {
		// Only one load task exists at a time: a new request cancels the previous one,
		// interrupting it if running. Mode 0 comes from refresh and the first load, mode 1 from
		// load-more.
		cancelLoadTask();
		loadTask = new CollectMagazineLoadTask(this, mode);
		loadTask.execute();
	}

	private void cancelLoadTask() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
	}

	final void setDataList(ListInfo data) {
		// A null page leaves both the rows and collectData as they were, so a failed load keeps
		// the old list.
		if (data != null) {
			collectData = data;
			adapter.setItems(data.items);
		}
	}

	/**
	 * Starts the list's pull-to-refresh the first time only.
	 */
	final void openMagnifyActivity() {
		if (listView != null && firstLoad) {
			listView.autoRefresh();
			firstLoad = false;
		}
	}

	/**
	 * A tap on a row: the host opens the magazine's detail.
	 */
	final void onDelete(String id) {
		if (iset != null) {
			((CheckCallback) iset).onItemChecked(id, false);
		}
	}

	/**
	 * A long press asks before removing the favourite.
	 */
	final void showPopupOptions(String id, int position) {
		new CategorySelectDialog(this, getActivity(), position, id)
				.showCommit("\u786e\u5b9a\u8981\u5220\u9664\u5417\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", true);
	}

	@Override
	public final void onRefresh(XListView view) {
		loadPage(0);
	}

	@Override
	public final void onLoadMore(XListView view) {
		loadPage(1);
	}

	@Override
	public final void onBannerIndexChanged(int index) {
	}

	@Override
	public final void onBannerStateChanged(int state) {
		// State 0 means the favourite was removed on the server.
		if (state == 0) {
			AppUtils.showToast(getActivity(), "删除成功");
			// Any other state leaves the list unchanged; the row removed is the one whose id was
			// stored in pendingId beforehand.
			adapter.removeItem(pendingId);
		}
	}

	@Override
	public void changeNight() {
		if (adapter != null) {
			// Rebinding the same items redraws the rows in the new mode; before any page has
			// loaded it passes null.
			adapter.setItems(collectData == null ? null : collectData.items);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels a load still running when the page is destroyed.
		cancelLoadTask();
	}
}
