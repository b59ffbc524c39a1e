/*
 * Abstract Fragment that lists collected items, using ListInfo, in a banner list. onCreateView
 * inflates the layout, wires the list, adapter and ArticleLoader, and starts loading page 0.
 * Refresh and load-more load pages 0 and 1, and each load cancels the task before it. applyResult
 * stores the ListInfo and passes its items to the adapter. A delete goes through a confirm dialog,
 * and state 0 from onBannerStateChanged removes the row at deletePosition. Subclasses must supply
 * loadData(url).
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.ListInfo;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.ArticleLoader;
import com.bratevel.common.view.BannerIndexListener;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

//收藏列表的fragment
public abstract class CollectBookFragment_w extends Fragment implements
		BannerIndexListener, XListViewListener {

	XListViewAddBanner listView;
	CollectMagazineAdapter adapter;
	ArticleLoader bannerHelper;
	ListInfo collectInfo;
	DataRepository loader;
	/**
	 * onBannerStateChanged(0) removes the row at this index, so it must hold the deleted row's
	 * position before that call.
	 */
	int deletePosition;
	private AsyncTask loadTask;
	TextView emptyView;
	// 记录是否是第一次加载
	boolean firstLoad = true;
	private View rootView;

	/**
	 * cancel(true) may interrupt the running task. The field is cleared either way, so a second
	 * call does nothing.
	 */
	private void cancelLoadTask() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
	}

	/**
	 * page is 0 on refresh and 1 on load-more, and it is passed to the task unchanged.
	 */
	private void loadPage(int page) {
		cancelLoadTask();
		loadTask = new CollectBookLoadTask(this, page);
		loadTask.execute(new Void[0]);
	}

	/**
	 * A null info keeps the previous collectInfo and adapter data.
	 */
	static void applyResult(CollectBookFragment_w fragment, ListInfo info) {
		if (info != null) {
			fragment.collectInfo = info;
			fragment.adapter.setData(info.items);
		}
	}

	static void confirmDelete(CollectBookFragment_w fragment, String id, int position) {
		// The dialog takes position before id, the reverse of this method's parameter order.
		new CollectBookDeleteDialog(fragment, fragment.getActivity(), position, id)
				.showCommit("\u786e\u5b9a\u8981\u5220\u9664\u5417\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", true);
	}

	static void refreshOnce(CollectBookFragment_w fragment) {
		// After the first successful call, firstLoad is false and later calls do nothing. Calls
		// made while listView is null do not use up that first call.
		if (fragment.listView != null && fragment.firstLoad) {
			fragment.listView.autoRefresh();
			fragment.firstLoad = false;
		}
	}

	protected abstract void loadData(String url);

	@Override
	public final void onRefresh(XListView view) {
		loadPage(0);
	}

	@Override
	public final void onBannerIndexChanged(int index) {

	}

	@Override
	public final void onBannerStateChanged(int index) {
		// As in the article list, only state 0 counts as a successful delete and removes
		// deletePosition.
		if (index == 0) {
			AppUtils.showToast(getActivity(), "删除成功");
			// Expects deletePosition to still be a valid row index in the adapter.
			adapter.removeItem(deletePosition);
		}
	}

	@Override
	public final void onLoadMore(XListView view) {
		loadPage(1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_collect_magzine, null);
		listView = (XListViewAddBanner) rootView
				.findViewById(R.id.at_magizne_list_xlistview);
		emptyView = (TextView) rootView.findViewById(R.id.tv_empty);
		loader = DataRepository.getInstance(getActivity());
		listView.setXListViewListener(this);
		adapter = new CollectMagazineAdapter(this);
		listView.setAdapter(adapter);
		bannerHelper = new ArticleLoader(getActivity(), loader, this);
		// The helper gets this fragment as its BannerIndexListener, which ties it to the two
		// banner callbacks above.
		bannerHelper.markRefresh();
		// Runs on every onCreateView, so re-creating the view reloads page 0 and cancels any load
		// still running.
		loadPage(0);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the running load so its result is not applied after the fragment is destroyed.
		cancelLoadTask();
	}
}
