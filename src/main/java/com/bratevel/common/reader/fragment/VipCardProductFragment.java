/*
 * List screen with a banner header; its data loads run as AsyncTasks kept in fields. getView does
 * all setup: it turns off pull-to-load, attaches a VipCardAdapter, adds a BannerHeaderView as list
 * header that reports refresh and page actions back here, and posts a DelayedLoadRunnable 360 ms
 * later. reloadData replaces any running LoadBannerTask, page clicks go to iset cast as
 * PageControl, and an OK activity result starts a LoadResultTask under the loading dialog.
 */
package com.bratevel.common.reader.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.reader.fragment.listener.PageControl;
import com.bratevel.common.view.BannerHeaderView;
import com.bratevel.common.view.OnPageActionListener;
import com.bratevel.common.view.OnRefreshListener;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;

@SuppressLint("ValidFragment")
public class VipCardProductFragment extends BaseNewFragment implements OnPageActionListener, OnRefreshListener {
	private XListViewAddBanner listView;
	LoadingDialog loadingDialog;
	DataRepository appCache;
	private VipCardAdapter adapter;
	private AsyncTask refreshTask;
	private TextView emptyView;
	BannerHeaderView headerBanner;
	private boolean autoRefresh = true;

	@Override
	public View getView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_vipcard, null);
		setTopbarTitle("");
		listView = (XListViewAddBanner) rootView.findViewById(R.id.at_magizne_list_xlistview);
		appCache = DataRepository.getInstance(getActivity());
		// Loading more at the bottom is off, and stopRefresh resets the pull header before the
		// first load.
		listView.setPullLoadEnable(false);
		listView.stopRefresh();
		loadingDialog=new LoadingDialog(getActivity());
		adapter = new VipCardAdapter(this);
		emptyView = (TextView) rootView.findViewById(R.id.tv_empty);
		listView.setAdapter(adapter);
		headerBanner = new BannerHeaderView(act);
		// The banner calls back into this fragment for both refresh and previous/next actions.
		headerBanner.setOnRefreshListener(this);
		headerBanner.setOnPageActionListener(this);
		listView.addHeaderView(headerBanner.getView());
		// The Handler is bound to the thread running getView. The delay lets the first load start
		// after the view has been returned.
		new Handler().postDelayed(new DelayedLoadRunnable(this), 360L);
		return rootView;
	}

	private AsyncTask loadTask;

	public final void reloadData() {
		// The old task is cancelled with interruption before being replaced, so only the newest
		// banner load is tracked.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
		loadTask = new LoadBannerTask(this);
		loadTask.execute(new Void[] {});
	}

	@Override
	public final void onPreviousClick() {
		// iset is the listener set through setIBaseNewFragmnet. Nothing happens when it is null,
		// and the cast throws if it is not a PageControl.
		if (iset != null) {
			((PageControl) iset).showPrevious();
		}
	}

	@Override
	public final void onNextClick() {
		if (iset != null) {
			((PageControl) iset).showNext();
		}
	}

	@Override
	public void changeNight() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// refreshTask is cancelled after super.onDestroy, and the field is cleared either way.
		if (refreshTask != null) {
			refreshTask.cancel(true);
		}
		refreshTask = null;
	}

	private AsyncTask resultTask;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, such as a cancel, starts no reload.
		if (resultCode == Activity.RESULT_OK) {
			loadingDialog.show();
			resultTask = new LoadResultTask(this);
			resultTask.execute(new Void[] {});
		}
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}
}
