/*
 * Shows VIP card products in a list view with pull refresh and load more turned off. The list's
 * header is a VipProductView whose card and pay events come back to this fragment. 360 ms after
 * initData, a VipRefreshRunnable is posted, and loadProducts runs a VipProductLoadTask that
 * replaces any earlier one. Header events are relayed to the host's ListCallback, and an OK
 * activity result shows the loading dialog and runs VipDataLoadTask. onDestroy cancels refreshTask
 * and loadTask.
 */
package com.bratevel.common.reader.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.reader.fragment.callback.ListCallback;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.VipCardUseListener;
import com.bratevel.common.view.VipHistoryListener;
import com.bratevel.common.view.VipProductView;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 会员卡产品及记录的fragment
 *
 */
@SuppressLint("ValidFragment")
public class VipCardProductFragment1 extends BaseNewSwipeFragment
		implements VipHistoryListener, VipCardUseListener {
	
	DataRepository accountManager;
	private AsyncTask loadTask;
	private XListViewAddBanner listView;
	VipProductView headerView;
	private ProductRecordAdapter adapter;
	LoadingDialog loadingHelper;
	private AsyncTask refreshTask;
	private AsyncTask actionTask;

	@Override
	public View getView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.fragment_vipcard, null);
		return v;
	}

	@Override
	public void initView() {
		applyTopBar("");
		listView = (XListViewAddBanner) findView(R.id.at_magizne_list_xlistview);
		// With both pull gestures off, the list changes only through the tasks started in code.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		adapter = new ProductRecordAdapter(this);
		listView.setAdapter(adapter);
		
		headerView = new VipProductView(activity);
		headerView.setCardListener(this);
		headerView.setPayListener(this);
		listView.addHeaderView(headerView.getView());
		
	}

	@Override
	public void initData() {
		loadingHelper = new LoadingDialog(getActivity());
		accountManager = DataRepository.getInstance(getActivity());
		// The Handler is bound to the calling thread's looper, so the runnable runs on that thread
		// after the 360 ms delay.
		new Handler().postDelayed(new VipRefreshRunnable(this), 360L);
	}

	public final void loadProducts() {
		// The earlier load is cancelled and dropped, so only the newest VipProductLoadTask stays
		// active.
		if (null != loadTask) {
			loadTask.cancel(true);
		}
		loadTask = null;
		loadTask = new VipProductLoadTask(this);
		loadTask.execute(new Void[0]);
	}

	@Override
	public void refreshTheme() {

	}

	/**
	 * Card use is forwarded to the host listener, which must be a ListCallback. Nothing
	 * happens when no listener is set.
	 */
	@Override
	public void onUseCard() {
	    if(callback!=null){
	        ((ListCallback) callback).onRefreshList();
        }
		
	}

	@Override
	public void onHistoryClicked() {
	    // History clicks go to the ListCallback host as onLoadMore; without a callback nothing
	    // happens, and a host of another type fails the cast.
	    if(callback!=null){
			((ListCallback) callback).onLoadMore();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK reloads; any other result leaves the screen as it is.
		if(resultCode==Activity.RESULT_OK){
			loadingHelper.show();
			actionTask = new VipDataLoadTask(this);
			actionTask.execute(new Void[0]);
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != refreshTask) {
			refreshTask.cancel(true);
		}
		refreshTask = null;
		if (null != loadTask) {
			loadTask.cancel(true);
		}
		loadTask = null;
	}
}
