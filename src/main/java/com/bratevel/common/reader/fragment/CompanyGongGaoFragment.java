/*
 * Shows a company's announcement list in a list view that can also carry a banner. onCreate reads
 * the company id from AppPrefs, takes the DataRepository instance and sets firstLoad from whether
 * that company's announcement cache has expired. getView builds the list and adapter, then either
 * redisplays companyData already held or starts a CompanyGongGaoLoadTask for the id.
 * showCompanyData applies a loaded CompanyInfoBean. onDetach cancels the task and drops the view,
 * adapter, repository and data references.
 */
package com.bratevel.common.reader.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.common.adapter.AnnoItemAdapter;
import com.bratevel.common.bean.CompanyInfoBean;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListViewListener;

import java.util.Map;

@SuppressLint("ValidFragment")
public abstract class CompanyGongGaoFragment extends BaseNewFragment implements XListViewListener {

	XListViewAddBanner bannerListView;

	private AnnoItemAdapter gongGaoAdapter;

	/**
	 * Last data passed to showCompanyData; while it is still set, getView shows it again instead
	 * of starting a new load.
	 */
	CompanyInfoBean companyData;



	private String companyId;

	private AsyncTask loadTask;

	DataRepository dataManager;

	private Map companyMap;

	boolean firstLoad = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		companyId = AppPrefs.getCompanyEId(act);
		LogUtil.debug("mg", "cId" + companyId);
		dataManager = DataRepository.getInstance(act);
		// firstLoad starts as the cache-expiry result for this company rather than always true.
		firstLoad = DataRepository.isAnnouncementCacheExpired(companyId);
	}

	@Override
	public View getView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.activity_gongao_company, null);

		bannerListView = (XListViewAddBanner) rootView.findViewById(R.id.fg_xlistview);
		gongGaoAdapter = new AnnoItemAdapter(act);
		bannerListView.setAdapter(gongGaoAdapter);
		bannerListView.setXListViewListener(this);
		// The banner stays hidden until showCompanyData receives a non-null, non-empty banner
		// list.
		bannerListView.setBannerVisible(false);
		companyMap = dataManager.getLocalMap(companyId);
		setTopbarTitle(getResources().getString(R.string.title_culture_anno));
		rootView.findViewById(R.id.common_second_topbar_iv_back).setVisibility(View.GONE);

		if (companyData != null) {
			showCompanyData(companyData);
		} else {
			String id = companyId;
			// Any earlier task is cancelled first, so the fragment keeps at most one load task in
			// loadTask.
			cancelLoadTask();
			loadTask = new CompanyGongGaoLoadTask(this, id);
			loadTask.execute(new Void[0]);
		}

		return rootView;
	}

	private void cancelLoadTask() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
	}

	/**
	 * Sets firstLoad to false and always returns false; being static, it needs only a fragment
	 * reference.
	 */
	static boolean clearFirstLoad(CompanyGongGaoFragment fragment) {
		fragment.firstLoad = false;
		return false;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtil.debug("mg", "onDestroyView");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The task is cancelled with cancel(true) before the view, adapter and data it would feed
		// are cleared.
		cancelLoadTask();
		bannerListView = null;
		gongGaoAdapter = null;
		dataManager = null;
		companyData = null;
		LogUtil.debug("mg", "onDetach");
	}

	public final void showCompanyData(CompanyInfoBean data) {
		// A null argument is ignored and leaves the current list and banner unchanged. Otherwise
		// the items go to the adapter, and the banner is shown only for a non-null, non-empty
		// list; for example, zero banners hides it.
		if (data != null) {
			companyData = data;
			gongGaoAdapter.setItems(companyData.items);
			if (companyData.banners != null && companyData.banners.size() > 0) {
				bannerListView.setBannerVisible(true);
				bannerListView.setBannerData(companyData.banners);
			} else {
				bannerListView.setBannerVisible(false);
			}
		}
	}


	/**
	 * 返回后重新读取缓存并刷新 adapter
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Re-reads the local map for companyId when another screen returns a result; this relies
		// on dataManager, which onDetach sets to null.
		companyMap = dataManager.getLocalMap(companyId);


		gongGaoAdapter.refresh();

		LogUtil.debug("mg", "...OnActivityResult...");
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}
}
