/*
 * Shows a header view filled from data.headerInfo above a refreshable list, plus an empty-state
 * text view that showData toggles. onCreate must run first, since it sets the cache key, store and
 * firstLoad. onCreateView builds the header and list and always starts a DevelopeLoadTask. Each
 * load cancels the one before it, and onDetach cancels the task and clears the view, adapter,
 * store and data. groupByYear splits a loaded list into per-year runs stored in items.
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
import com.bratevel.common.bean.CultureDevelopeItem;
import com.bratevel.common.company.view.CultureDevelopeHeaderView;
import com.bratevel.common.log.Logger;
import com.bratevel.common.data.AccountManager;
import com.bratevel.common.util.ThemeUtil;
import com.bratevel.common.util.ToastUtil;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.OnRefreshListener;
import com.bratevel.xlistview.view.XListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CultureDevelopeFragment extends BaseNewFragment implements OnRefreshListener{

	/**
	 * headerContainer is the separately inflated list header that holds headerView.
	 */
	private View rootView,headerContainer;  
	XListViewAddBanner listView;
	private CultureDevelopeAdapter adapter;
	AccountManager store;
	private LayoutInflater inflater;
	CultureData data;
	/** 是否首次加载*/
	boolean firstLoad = true;
	private MyNormalTextView emptyView;
	/** 是否展示View*/
	boolean emptyShown = false;
	private AsyncTask loadTask;
	int textColor = 0;
	int backgroundColor = 0;
	int lightColor = 0;
	int lineColor = 0;
	private String title,cacheKey;
	private CultureDevelopeHeaderView headerView;
	/**
	 * Year groups built by groupByYear, each one a List of CultureDevelopeItem; every view
	 * creation replaces this with an empty list.
	 */
	List items;

	public CultureDevelopeFragment(){
		
	}
	
	/**
	 * Only onCreateView reads this, so it must be set before the view is built, or the top bar
	 * gets null.
	 */
	public final void setTitle(String title) {
		this.title = title;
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
		CultureDevelopeAdapter developeAdapter = this.adapter;
		developeAdapter.fragment.updateColors(developeAdapter.fragment.act);
		developeAdapter.notifyDataSetChanged();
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
		rootView = inflater.inflate(R.layout.culture_fragment_develope, null);
		headerContainer = inflater.inflate(R.layout.culture_develope_head_view, null);
		headerContainer.setBackgroundColor(ToastUtil.getBackgroundColor(act));
		headerView = (CultureDevelopeHeaderView) headerContainer.findViewById(R.id.culture_develope_head_cdview);
		emptyView = (MyNormalTextView) rootView.findViewById(R.id.tv_empty);
		items = new ArrayList();
		listView = (XListViewAddBanner) rootView.findViewById(R.id.fg_xlistview);
		adapter = new CultureDevelopeAdapter(this);
		// The header is not an adapter row, so the adapter.getCount check in showData counts data
		// items only.
		listView.addHeaderView(headerContainer);
		listView.setAdapter(adapter);
		listView.setRefreshListener(this);
		listView.setLoadMoreEnabled(false);
		listView.hideFooter();
		this.inflater = inflater;
		setTopbarTitle(title,rootView);
		// Every view creation starts a fresh load with the loading view, even if data is still
		// held.
		load(0, true, null);
		return rootView;
	}

	/**
	 * Position 0 reloads from the start; position 1 continues from data.nextStart.
	 */
	private void load(int position,boolean showLoadView, String start){
		cancelLoad();
		loadTask = new DevelopeLoadTask(this, position, start, showLoadView);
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
		// Sets the color fields for the current mode; lightColor is the same resource either way.
		if(ThemeUtil.isNightMode(context)){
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

	/** 按年份将列表分组，放入items */
	void groupByYear(CultureData data){
		// Null data or a null list leaves items unchanged; an empty list only clears it.
		if(data!=null&&data.list!=null){
			if(items!=null){
				items.clear();
			}
			List group = null;
			int currentYear = 0;
			// Groups are runs of consecutive items that share a year, so the order of data.list
			// decides them: the years 2020, 2020, 2019, 2020 give three groups, and the last holds
			// one item.
			for(int i=0;i<data.list.size();i++){
				CultureDevelopeItem item = (CultureDevelopeItem) data.list.get(i);
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					// getYear counts from 1900, so "2020-05-01 10:00:00" gives 120. A currentYear
					// of 0 means no group is open yet.
					int year = format.parse(item.time).getYear();
					if(currentYear!=year){
						if(group!=null){
							items.add(group);
						}
						group = new ArrayList();
						currentYear = year;
					}
					group.add(item);
					// The open group is added only when the year changes, so the last item has to
					// flush it.
					if(i==data.list.size()-1){
						items.add(group);
					}
				} catch (ParseException e) {
					e.printStackTrace();
					if(i==data.list.size()-1&&group!=null){
						items.add(group);
					}
				}
			}
		}
	}
	
	public final void showData(CultureData data){
		if(data!=null){
			this.data = data;
			// The header gets data.headerInfo and the adapter gets the whole data object, with no
			// annotation map.
			headerView.setData(data.headerInfo);
			adapter.setData(data);
			listView.setLoadMoreEnabled(false);
		}
		// This runs even for null data, so a failed load can reveal the empty view. It appears
		// only when emptyShown is set and there are no rows, and it is hidden otherwise.
		if(emptyShown&&adapter.getCount()==0){
			emptyView.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.GONE);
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
		// Only redraws the rows; no stored state is read again here.
		adapter.notifyDataSetChanged();
	}
}
