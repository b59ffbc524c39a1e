/*
 * Shows a refreshable list of culture announcements. onCreate must run first: it derives the cache
 * key through ThemeUtil, takes the AccountManager instance and sets firstLoad. onCreateView then
 * reads the annotation map with that key and either shows held data or starts an AnnoLoadTask from
 * position 0. Every load cancels the previous task, so at most one is tracked, and onDetach
 * cancels it and clears the view, adapter, store and data.
 */
package com.bratevel.common.company;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.common.bean.CultureData;
import com.bratevel.common.log.Logger;
import com.bratevel.common.data.AccountManager;
import com.bratevel.common.util.ThemeUtil;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.OnRefreshListener;
import com.bratevel.xlistview.view.XListView;

import java.util.Map;

@SuppressLint("ValidFragment")
public class CultureAnnoFragment extends BaseNewFragment implements OnRefreshListener{

	/**
	 * Declared in this class; setTopbarTitle receives it and changeNight searches it, so both act
	 * on the view inflated here.
	 */
	private View rootView;  
	XListViewAddBanner listView;
	private CultureAnnoAdapter adapter;
	AccountManager store;
	LayoutInflater inflater;
	CultureData data;
	/** 是否首次加载*/
	boolean firstLoad = true;
	Map annotationMap;
	/**
	 * The one tracked load task, replaced by load and cleared by cancelLoad.
	 */
	private AsyncTask loadTask;
	int backgroundColor = 0;
	int lightColor = 0;
	int lineColor = 0;
	/**
	 * Set in onCreate and used as the key for both the annotation map and the first-load check.
	 */
	private String cacheKey;

	public CultureAnnoFragment(){
		
	}
	
	@Override
	public void changeNight() {
		View v = rootView.findViewById(R.id.content_layout);
		if(v!=null){
			if(ThemeUtil.isNightMode(getActivity())){
				v.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
			}else{
				v.setBackgroundColor(getResources().getColor(R.color.white));
			}
		}
		// The color fields are recomputed through the adapter's fragment reference, then
		// notifyDataSetChanged redraws the rows.
		CultureAnnoAdapter annoAdapter = this.adapter;
		annoAdapter.fragment.updateColors(annoAdapter.fragment.act);
		annoAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cacheKey = ThemeUtil.getCacheKey(act);
		store = AccountManager.getInstance(act);
		firstLoad = AccountManager.isFirstLoad(cacheKey);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent; the framework attaches the returned view.
		rootView = inflater.inflate(R.layout.culture_fragment_act, null);
		listView = (XListViewAddBanner) rootView.findViewById(R.id.fg_xlistview);
		adapter = new CultureAnnoAdapter(this);
		listView.setAdapter(adapter);
		listView.setRefreshListener(this);
		// Load-more is switched off here and again in each showData.
		listView.setLoadMoreEnabled(false);
		this.inflater = inflater;
		// Needs store and cacheKey, which onCreate sets.
		annotationMap = store.getAnnotationMap(cacheKey);
		String tit = getResources().getString(R.string.title_culture_anno);
		// When arguments are present they replace the default title; a missing "title" key gives
		// null.
		Bundle arg = this.getArguments();
		if(arg!=null){
			tit = arg.getString("title");
			setTarget(arg.getInt("target"));
		}
		setTopbarTitle(tit,rootView);
		if(data!=null){
			showData(data);
		}else{
			// First load for this view: position 0, no start token, loading view shown.
			load(0, true, null);
		}
		return rootView;
	}

	private void load(int position,boolean showLoadView, String start){
		cancelLoad();
		// Position 0 starts over with a null start; position 1, as onLoadMore passes it, continues
		// from data.nextStart.
		loadTask = new AnnoLoadTask(this, position, start, showLoadView);
		loadTask.execute(new Void[0]);
	}
	
	private void cancelLoad(){
		if(loadTask!=null){
			loadTask.cancel(true);
		}
		// Left null after every call, whether or not a task existed.
		loadTask = null;
	}

	/** 根据日/夜间模式设置颜色 */
	void updateColors(Context context){
		// Only lineColor and backgroundColor change with the mode; lightColor is the same in both.
		if(ThemeUtil.isNightMode(context)){
			lineColor = context.getResources().getColor(R.color.read_nigh_line);
			backgroundColor = context.getResources().getColor(R.color.read_night);
			lightColor = context.getResources().getColor(R.color.grey_light_color);
		}else{
			lineColor = context.getResources().getColor(R.color.read_day_line);
			backgroundColor = context.getResources().getColor(R.color.grey_dark_color);
			lightColor = context.getResources().getColor(R.color.grey_light_color);
		}
	}
	
	public final void showData(CultureData data){
		// A null result is ignored. Non-null data replaces the field and goes to the adapter with
		// the current annotation map.
		if(data!=null){
			this.data = data;
			adapter.setData(data,annotationMap);
			listView.setLoadMoreEnabled(false);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger.debug("mg", "onDestroyView");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		cancelLoad();
		listView = null;
		adapter = null;
		store = null;
		data = null;
		Logger.debug("mg", "onDetach");
	}

	@Override
	public final void onRefresh(XListView view) {
		load(0, false, null);
	}

	@Override
	public final void onLoadMore(XListView view) {
		load(1, false, data.nextStart);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On every activity result, whatever the codes, the map is read again and the rows are
		// redrawn.
		annotationMap = store.getAnnotationMap(cacheKey);
		adapter.setAnnotationMap(annotationMap);
		adapter.notifyDataSetChanged();
	}
}
