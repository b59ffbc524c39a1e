/*
 * Shows purchase records in a banner list, built through BaseNewFragment's initView and initData
 * hooks. Pull-to-refresh loads page 0 and load-more loads page 1, each time replacing any running
 * load task. applyResult stores the RankBean and passes its items to the adapter. A delete first
 * goes through a confirm dialog, then startDelete shows the loading dialog and runs one delete
 * task at a time. Returning with RESULT_OK for request code 81 shows the loading dialog and runs a
 * BuyRecordTask. onDestroy cancels the load and delete tasks.
 */
package com.bratevel.common.reader.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.RankBean;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

/**
 * The only constructor takes a category, and the system can re-create a fragment only through a
 * public no-argument constructor. This annotation silences the lint check for that.
 */
@SuppressLint("ValidFragment")
public class BuyRecordFragment extends BaseNewFragment implements
		XListViewListener {
	XListViewAddBanner listView;
	BuyRecordAdapter adapter;
	String category;
	DataRepository loader;
	RankBean rankBean;
	LoadingDialog dialog;
	TextView emptyView;
	private boolean isFirstLoad = true;

	private void cancelLoadTask() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
	}

	/**
	 * position is 0 on refresh and 1 on load-more, and it is passed to the task unchanged.
	 */
	private void loadPage(int position) {
		cancelLoadTask();
		loadTask = new BuyRecordLoadTask(this, position);
		loadTask.execute(new Void[0]);
	}

	private AsyncTask loadTask;

	public BuyRecordFragment(String category) {
		super();
		this.category = category;
	}

	/**
	 * A null bean leaves the previous rankBean and the adapter's data as they were.
	 */
	static void applyResult(BuyRecordFragment fragment, RankBean bean) {
		if (bean != null) {
			fragment.rankBean = bean;
			fragment.adapter.setData(bean.items);
		}
	}

	/**
	 * The dialog receives the record id and list position in the same order that startDelete takes
	 * them.
	 */
	static void confirmDelete(BuyRecordFragment fragment, String id, int position) {
		new BuyRecordDeleteDialog(fragment, fragment.getActivity(), id, position)
				.showCommit("\u786e\u8ba4\u8981\u5220\u9664\u5417\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", true);
	}

	static void startDelete(BuyRecordFragment fragment, String id, int position) {
		// dialog is created in initData, so calling this before initData throws
		// NullPointerException.
		fragment.dialog.show();
		fragment.cancelDeleteTask();
		fragment.deleteTask = new BuyRecordDeleteTask(fragment, id, position);
		fragment.deleteTask.execute(new Void[0]);
	}

	@Override
	public void initData() {
		loader = DataRepository.getInstance(getActivity());
		dialog = new LoadingDialog(getActivity());
		loadPage(0);
	}

	/**
	 * Left empty, so a night-mode change does not recolor this page.
	 */
	@Override
	public void changeNight() {

	}

	@Override
	public void initView() {
		listView = (XListViewAddBanner) findView(R.id.at_magizne_list_xlistview);
		listView.setXListViewListener(this);
		adapter = new BuyRecordAdapter(this);
		emptyView = (TextView) findView(R.id.tv_empty);
		listView.setAdapter(adapter);
	}

	@Override
	public View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_collect_magzine, null);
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 81) {
			// Also depends on the dialog created in initData. Any other request code or result is
			// ignored.
			dialog.show();
			refreshTask = new BuyRecordTask(this);
			refreshTask.execute(new Void[0]);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The load and delete tasks are both cancelled so neither keeps running after the fragment
		// is gone.
		cancelLoadTask();
		cancelDeleteTask();
	}

	private AsyncTask refreshTask;
	AsyncTask deleteTask;

	final void cancelDeleteTask() {
		if (deleteTask != null) {
			deleteTask.cancel(true);
		}
		deleteTask = null;
	}
}
