/*
 * Shows a refreshable list of culture activities. onCreate must run before getView, because it
 * reads the company key from preferences, takes the repository instance and sets firstLoad, and
 * getView reads the cached annotation map under that key. getView then either shows data still
 * held in the field or starts an ActLoadTask from position 0. Each load cancels the task before
 * it, so at most one is tracked, and onDetach cancels it and clears the view, adapter, repository
 * and data.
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
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListViewListener;
import com.bratevel.xlistview.view.XListView;

import java.util.Map;

/**
 * Lint's ValidFragment check is silenced; the framework recreates the fragment through the public
 * no-argument constructor below.
 */
@SuppressLint("ValidFragment")
public class CultureActFragment extends BaseNewFragment implements XListViewListener{

	XListViewAddBanner listView;
	private CultureActAdapter adapter;
	DataRepository store;
	LayoutInflater inflater;
	CultureData data;
	/** 是否首次加载*/
	boolean firstLoad = true;
	/**
	 * Reloaded from the repository on every activity result, and passed to the adapter along with
	 * each data set.
	 */
	Map annotationMap;
	private AsyncTask loadTask;
	/**
	 * All four color fields stay 0 until updateColors runs.
	 */
	int textColor = 0;
	int backgroundColor = 0;
	int lightColor = 0;
	int lineColor = 0;
	private String cacheKey;

	public CultureActFragment(){
		
	}
	
	@Override
	public void changeNight() {
		View v = rootView.findViewById(R.id.content_layout);
		if(v!=null){
			// Read mode gives the content layout a black background; otherwise it is white.
			if(AppPrefs.isReadModel(getActivity())){
				v.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
			}else{
				v.setBackgroundColor(getResources().getColor(R.color.white));
			}
		}
		// The color fields are recomputed through the adapter's fragment reference before the rows
		// are redrawn.
		CultureActAdapter actAdapter = this.adapter;
		actAdapter.fragment.updateColors(actAdapter.fragment.act);
		actAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cacheKey = AppPrefs.getCompanyEId(act);
		store = DataRepository.getInstance(act);
		// The repository's expiry check for this key replaces the field's default of true.
		firstLoad = DataRepository.isAnnouncementCacheExpired(cacheKey);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public View getView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.culture_fragment_act, null);
		listView = (XListViewAddBanner) rootView.findViewById(R.id.fg_xlistview);
		adapter = new CultureActAdapter(this);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);
		this.inflater = inflater;
		annotationMap = store.getLocalMap(cacheKey);
		String tit = getResources().getString(R.string.title_culture_act);
		// If the Bundle has no "title" key the title becomes null, and a missing "target" gives 0.
		Bundle arg = this.getArguments();
		if(arg!=null){
			tit = arg.getString("title");
			setTarget(arg.getInt("target"));
		}
		setTopbarTitle(tit);
		// Data kept from before a view rebuild is shown again instead of reloaded.
		if(data!=null){
			showData(data);
		}else{
			load(0, true, null);
		}
		return rootView;
	}

	private void load(int position,boolean showLoadView, String start){
		// Cancelling the old task first stops its onPostExecute from running, so its older result
		// cannot land on the list.
		cancelLoad();
		loadTask = new ActLoadTask(this, position, start, showLoadView);
		loadTask.execute(new Void[0]);
	}
	
	private void cancelLoad(){
		if(loadTask!=null){
			loadTask.cancel(true);
		}
		loadTask = null;
	}

	/** 根据日/夜间模式设置颜色 */
	void updateColors(Context context){
		// Only textColor, lineColor and backgroundColor depend on the mode; lightColor gets the
		// same resource in both branches.
		if(AppPrefs.isReadModel(context)){
			textColor = context.getResources().getColor(R.color.read_night_dark_color);
			lineColor = context.getResources().getColor(R.color.read_nigh_line);
			backgroundColor = context.getResources().getColor(R.color.read_night);
			lightColor = context.getResources().getColor(R.color.grey_light_color);
		}else{
			textColor = context.getResources().getColor(R.color.grey_dark_color);
			lineColor = context.getResources().getColor(R.color.read_day_line);
			backgroundColor = context.getResources().getColor(R.color.grey_dark_color);
			lightColor = context.getResources().getColor(R.color.grey_light_color);
		}
	}
	
	public final void showData(CultureData data){
		// A null result is ignored, so the earlier rows stay on screen.
		if(data!=null){
			this.data = data;
			adapter.setData(data,annotationMap);
			listView.setPullLoadEnable(false);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtil.debug("mg", "onDestroyView");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		cancelLoad();
		listView = null;
		adapter = null;
		store = null;
		data = null;
		LogUtil.debug("mg", "onDetach");
	}

	@Override
	public final void onRefresh(XListView view) {
		load(0, false, null);
	}

	@Override
	public final void onLoadMore(XListView view) {
		// Continues from the nextStart token of the data now shown, using position 1.
		load(1, false, data.nextStart);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for any request and result code.
		annotationMap = store.getLocalMap(cacheKey);
		adapter.setAnnotationMap(annotationMap);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}
}
