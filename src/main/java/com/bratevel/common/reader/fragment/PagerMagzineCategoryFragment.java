/*
 * Shows one magazine category page as a list loaded by LoadCategoryTask. The CategorySubBean
 * travels in the arguments under "category": the constructor stores it and onCreate reads it back.
 * loadList cancels any running task before starting a new one. The first load prefers local data,
 * pull-to-refresh goes to the network from position 0, and load-more follows categoryBean.nextUrl
 * with position 1. Results reach applyCategory through onCategoryLoaded, which keeps the ListInfo
 * in categoryBean so a later initData can reuse it.
 */
package com.bratevel.common.reader.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.CategorySubBean;
import com.bratevel.common.bean.ListInfo;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

@SuppressLint("ValidFragment")
public class PagerMagzineCategoryFragment extends BaseNewFragment implements XListViewListener {
	XListViewAddBanner listView;
	
	ListInfo categoryBean;
	CategorySubBean category;
	private CategoryAdapter adapter;
	DataRepository readRecords;

	boolean userVisible = false;
	private boolean firstShow = true;
	private AsyncTask loadTask;


	
	/**
	 * Calls autoRefresh only once. If listView is still null, for example when the visibility hint
	 * comes before initView, firstShow stays true and a later visible call tries again.
	 */
	final void showBannerOnce() {
		if (listView != null && firstShow) {
			listView.autoRefresh();
			firstShow = false;
		}
	}
	
	/**
	 * 根据实际列表页面类型更新界面显示, 适用于本地加载、网络加载
	 * @param bean
	 */
	private void applyCategory(final ListInfo bean) {
		if (bean != null) {
			categoryBean = bean;
			adapter.setItems(categoryBean.items);
		}
	}

	/**
	 * 列表加载完成后更新界面
	 */
	static void onCategoryLoaded(PagerMagzineCategoryFragment fragment, ListInfo bean) {
		fragment.applyCategory(bean);
	}
	
	/**
	 * 设置分类fragment参数
	 * @param catBean
	 */
	public PagerMagzineCategoryFragment(CategorySubBean catBean) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("category", catBean);
		setArguments(bundle);
	}
	
	
	/**
	 * 加载列表
	 * @param preferLocal
	 * @param position
	 * @param url
	 */
	private void loadList(boolean preferLocal, int position, String url) {
		cancelLoadTask();
		loadTask = new LoadCategoryTask(this, preferLocal, url, position);
		loadTask.execute();
	}
	
	/**
	 * 如果正在加载，取消之
	 */
	private void cancelLoadTask() {
		if (loadTask != null) 
			loadTask.cancel(true);
		
		loadTask = null;
	}

	@Override
	public View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_information, null);
	}

	@Override
	public void initView() {
		listView = (XListViewAddBanner) findView(R.id.fg_xlistview);
		listView.setXListViewListener(this);
		adapter = new CategoryAdapter(this);
		listView.setAdapter(adapter);
		
	}

	@Override
	public void initData() {
	readRecords = DataRepository.getInstance(getActivity());
		
		// 已经加载了列表
		if (categoryBean != null) {
			applyCategory(categoryBean);
			return;
		}else{
			// 只加载列表
			loadList(true,0,"http://reader.example/v1/magazine/list" );
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		category = getArguments().getParcelable("category");
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelLoadTask();
		
		listView = null;
	}

	@Override
	public void onRefresh(XListView view) {
		loadList(false,0,"http://reader.example/v1/magazine/list");
	}

	@Override
	public void onLoadMore(XListView view) {
	
		// Needs categoryBean from an earlier load; its nextUrl is the next page to fetch.
		loadList(false,1,categoryBean.nextUrl);
	}


	@Override
	public void changeNight() {
		if (adapter != null) {
			adapter.refreshColor();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		userVisible = isVisibleToUser;
		// When visible, it tries the one-time auto refresh; when hidden, it cancels any load in
		// progress.
		if (isVisibleToUser) {
			LogUtil.error("mg", "setUserVisibleHint");
			showBannerOnce();
		} else {
			cancelLoadTask();
		}
	}
}
