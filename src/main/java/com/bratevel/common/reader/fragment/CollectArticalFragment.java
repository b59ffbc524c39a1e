/*
 * Plain support Fragment that lists favorite articles in a banner list. onCreateView inflates the
 * layout, wires the list, adapter and ArticleLoader, picks the text color from the preference,
 * reads the favorite map and starts loading page 0. Refresh and load-more load pages 0 and 1, and
 * each load cancels the previous task. applyResult stores the SubjectInfo and feeds its items to
 * the adapter. openItem hands the items to AppState before opening the reader. A delete is
 * confirmed by dialog, and state 0 from onBannerStateChanged removes the row at deletePosition.
 * onActivityResult reloads the favorite map and redraws.
 */
package com.bratevel.common.reader.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.SubjectInfo;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.view.ArticleLoader;
import com.bratevel.common.view.BannerIndexListener;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

import java.util.Map;

public class CollectArticalFragment extends Fragment implements
		BannerIndexListener, XListViewListener {

	XListViewAddBanner listView;
	CollectArticalAdapter adapter;
	ArticleLoader bannerHelper;
	SubjectInfo collectInfo;
	DataRepository loader;
	boolean nightMode;
	/**
	 * onBannerStateChanged(0) removes the row at this index, so it must hold the deleted row's
	 * position before that call.
	 */
	int deletePosition;
	/**
	 * Set once in onCreateView. A later night-mode change does not update it.
	 */
	int textColor = 0;
	private AsyncTask loadTask;
	TextView emptyView;
	boolean firstLoad = true;
	private View rootView;
	Map favorites;

	private void cancelLoadTask() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
	}

	/**
	 * A null info keeps the last loaded list and collectInfo.
	 */
	static void applyResult(CollectArticalFragment fragment, SubjectInfo info) {
		if (info != null) {
			fragment.collectInfo = info;
			fragment.adapter.setData(info.items);
		}
	}

	static void confirmDelete(CollectArticalFragment fragment, String id, int position) {
		// The dialog takes position before id, the reverse of this method's parameter order.
		new CollectArticalDeleteDialog(fragment, fragment.getActivity(), position, id)
				.showCommit("\u786e\u5b9a\u8981\u5220\u9664\u5417\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", true);
	}

	private void loadPage(int position) {
		cancelLoadTask();
		loadTask = new CollectArticalLoadTask(this, position);
		loadTask.execute(new Void[0]);
	}

	/**
	 * Triggers autoRefresh at most once per instance. Calls made while listView is still null do
	 * not use up that once.
	 */
	static void refreshOnce(CollectArticalFragment fragment) {
		if (fragment.listView != null && fragment.firstLoad) {
			fragment.listView.autoRefresh();
			fragment.firstLoad = false;
		}
	}

	protected final void openItem(int position) {

		// Nothing has loaded yet, so there is no list to open.
		if (collectInfo == null)
			return;

		// The full item list is stored in AppState before navigating. The navigator receives only
		// the position.
		AppState.listCache = collectInfo.items;
		ActivityNavigator.openNewReaderByMag(getActivity(), position,null,null);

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
	public final void onBannerStateChanged(int index) {
		// Any state other than 0 is ignored, and the list is left unchanged.
		if (index == 0) {
			AppUtils.showToast(getActivity(), "删除成功");
			adapter.removeItem(deletePosition);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every request and result code, so the favorite marks are redrawn after
		// returning from any activity.
		favorites = loader.getFavoriteMap();
		adapter.notifyDataSetChanged();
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
		adapter = new CollectArticalAdapter(this);
		listView.setAdapter(adapter);
		bannerHelper = new ArticleLoader(getActivity(), loader, this);
		bannerHelper.markRefresh();
		// Read only here. The fragment does not change its colors when the preference changes
		// later.
		nightMode = AppPrefs.isReadModel(getActivity());
		if (nightMode) {
			textColor = getResources().getColor(R.color.grey_dark_color);
		} else {
			textColor = getResources().getColor(R.color.grey_light_color);

		}
		favorites = loader.getFavoriteMap();
		// 进来就进行加载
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
