/*
 * Topic list screen: a list view whose header holds a banner, summary text and category tags,
 * filled by ProjectListLoadTask. setParams supplies the title read in initView and the params and
 * sortType later handed to the adapter. initData starts the first load. bindDetail fills the
 * header from a SpecialDetailBean and flattens its categories into one adapter list, recording
 * each category's row count in positions. Pull refresh reloads, load more does nothing, and only
 * one load task is kept because each load cancels the previous one.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.adapter.InfoListAdapter2;
import com.bratevel.common.bean.InfoBean;
import com.bratevel.common.bean.InfoType;
import com.bratevel.common.bean.SpecialCategoryBean;
import com.bratevel.common.bean.SpecialDetailBean;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专题列表
 */
public class ZhuanTiListFragment extends BaseNewFragment
		implements View.OnClickListener, XListViewListener {

	InfoListAdapter2 adapter;

	SpecialDetailBean topicPage;

	private AsyncTask loadTask;

	/**
	 * A copy of the caller's map that is passed to the adapter; setParams and setData each replace
	 * it with a fresh HashMap.
	 */
	Map<String, String> params = null;

	/**
	 * Holds one entry per category from the last bound detail: that category's row count,
	 * including its title row.
	 */
	ArrayList<Integer> positions = new ArrayList<Integer>();

	String topicId;

	private String topicTitle;

	com.bratevel.common.view.XListViewBanner_pic topBanner;
	com.bratevel.common.view.MyTagViewGroup tagGroup;
	XListViewAddBanner listView;
	LoadingDialog loadingHelper;
	DataRepository accountManager;

	/**
	 * Passed through to the adapter with each bound list.
	 */
	int sortType;

	private boolean nightMode;

	MyNormalTextView summaryTv;

	private View headView;

	private void cancelLoadTask() {
		if (null != loadTask) {
			loadTask.cancel(true);
		}
		loadTask = null;
	}

	// 展示专题详情：banner、简介、分类标签，并把分类及其条目平铺成列表
	static void bindDetail(ZhuanTiListFragment fragment, SpecialDetailBean detail) {
		List list = null;
		// A null detail leaves the header views and the adapter untouched.
		if (detail != null) {
			if (detail.bannerList != null && detail.bannerList.size() > 0) {
				fragment.topBanner.setData(detail.bannerList, false);
				fragment.topBanner.setVisibility(View.VISIBLE);
			} else {
				fragment.topBanner.setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(detail.summary)) {
				fragment.summaryTv.setVisibility(View.GONE);
			} else {
				fragment.summaryTv.setVisibility(View.VISIBLE);
				fragment.summaryTv.setText(detail.summary);
			}
			fragment.tagGroup.setTags(detail.categoryList);
			InfoListAdapter2 listAdapter = fragment.adapter;
			// positions is cleared even when categoryList is null; it then stays empty while the
			// adapter receives a null list.
			fragment.positions.clear();
			if (detail != null) {
				List categories = detail.categoryList;
				if (categories != null) {
					list = new ArrayList<>();
					for (int i = 0; i < categories.size(); i++) {
						SpecialCategoryBean category = (SpecialCategoryBean) categories.get(i);
						InfoBean header = new InfoBean();
						header.title = category.title;
						header.type = InfoType.CATEGORY_TITLE;
						list.add(header);
						int count;
						if (category.headList != null) {
							list.addAll(category.headList);
							count = category.headList.size() + 0;
						} else {
							count = 0;
						}
						if (category.itemList != null) {
							list.addAll(category.itemList);
							count += category.itemList.size();
						}
						ArrayList positionList = fragment.positions;
						// The increment counts the category's title row. For example, 2 head items
						// and 3 items give 6, and a category with neither list gives 1.
						count++;
						positionList.add(Integer.valueOf(count));
					}
				}
			}
			listAdapter.setData(list, fragment.params, fragment.sortType);
		}
	}

	@Override
	public void onRefresh(XListView xListView) {
		loadData(false);
	}

	@Override
	public void onLoadMore(XListView xListView) {
	}

	@Override
	public void changeNight() {
	}

	@Override
	public void clickBack() {
		act.finish();
	}

	@Override
	public View getView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragmeng_zhuanti_list, null);
		return view;
	}

	public final void setParams(String topicId, String topic_name,
			int sortType, Map<String, String> params) {
		this.topicId = topicId;
		this.topicTitle = topic_name;
		this.sortType = sortType;
		// Copying stops later changes to the caller's map from reaching this fragment; params must
		// not be null, or putAll throws.
		this.params = new HashMap<String, String>();
		this.params.putAll(params);
	}

	public final void setData(Map<String, String> dataMap) {
		// A null map is ignored. Otherwise params becomes a copy, and once the adapter exists its
		// read items are set from the map and the list is redrawn.
		if (dataMap != null) {
			this.params = null;
			this.params = new HashMap<String, String>();
			this.params.putAll(dataMap);
			if (adapter != null) {
				adapter.setReadItems(dataMap);
				adapter.notifyDataSetChanged();
			}
		}
	}

	public final void loadData(boolean isRefresh) {
		// isRefresh goes to ProjectListLoadTask: initData passes true and pull refresh passes
		// false.
		cancelLoadTask();
		loadTask = new ProjectListLoadTask(this, isRefresh);
		loadTask.execute(new Void[0]);
	}

	@Override
	public void initView() {
		// Night mode is read once, when the view is built, to pick the summary colour.
		nightMode = AppPrefs.isReadModel(getActivity());
		headView = LayoutInflater.from(act).inflate(R.layout.zhuanti_list_headview, null);
		summaryTv = (MyNormalTextView) headView.findViewById(R.id.zhuangti_list_summary_tv);
		if(nightMode){
			summaryTv.setTextColor(getResources().getColor(R.color.read_day_bg_black));
		}else{
			summaryTv.setTextColor(getResources().getColor(R.color.grey_normal_color));
		}
		topBanner = (com.bratevel.common.view.XListViewBanner_pic) headView.findViewById(R.id.zhuangti_list_top_banner);
		topBanner.updateLayoutHeight(0.0F);
		topBanner.release();
		topBanner.startAutoPlay();
		tagGroup = (com.bratevel.common.view.MyTagViewGroup)headView.findViewById(R.id.zhuangti_list_gridview_category);
		listView = (XListViewAddBanner) findView(R.id.zhuangti_list_listview);
		listView.addHeaderView(headView);
		adapter = new InfoListAdapter2(act);
		listView.setAdapter(adapter);
		// Load more is off from the start, matching the empty onLoadMore.
		listView.setNoMoreData(true);
		listView.setXListViewListener(this);

		listView.setOnScrollListener(ImageLoaderFacade
				.getImageAware(listView));

		tagGroup.setOnItemClickListener(new ZhuanTiIndexClickListener(this));
		// An empty or null title falls back to the default shown in the top bar.
		if (TextUtils.isEmpty(topicTitle)) {
			topicTitle = "专题";
		}
		setTopbarTitle(topicTitle);
	}

	@Override
	public void initData() {
		loadingHelper = new LoadingDialog(act);
		accountManager = DataRepository.getInstance(act);
		loadData(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}


	@Override
	public void onDestroy() {
		// Cancels the load task before the base teardown.
		cancelLoadTask();
		super.onDestroy();
	}

}
