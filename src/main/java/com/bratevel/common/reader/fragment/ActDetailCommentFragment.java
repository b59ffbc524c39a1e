/*
 * Shows the comment list for one item on a detail page and reloads it on request. Loads run
 * through CommentLoadTask, and at most one is in flight, because each new load cancels the
 * previous one first. Results come back through setComments, which feeds the adapter and toggles
 * the empty-list hint. The scroll listener drives paging through loadMore, and the host uses
 * isAtTop to decide whether a drag belongs to the list.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.company.view.DragTopScrollView;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.BannerIndexListener;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;

public class ActDetailCommentFragment extends BaseNewFragment implements BannerIndexListener {
	
	private AsyncTask task;
	XListView listView;
	boolean firstLoad = true;
	DragTopScrollView dragLayout;
	ActDetailCommentAdapter adapter;
	ArticleSummaryBean commentData;
	
	public final void setDragLayout(final DragTopScrollView dragLayout) {
		this.dragLayout = dragLayout;
	}
	
	String aid;
	
	public final void setAid(final String aid) {
		this.aid = aid;
	}
	
	boolean loaded = false;
	boolean sending = false;
	
	public final boolean isSending() {
		return sending;
	}
	
	/**
	 * True only when the list shows its first row at its top edge.
	 */
	public final boolean isAtTop() {
		return listView.getFirstVisiblePosition() == 0
				&& (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
	}
	
	public final void refresh() {
		// Reloads from the start: pullMode 0, no duplication flag and no direction.
		loadComments(0, false, null);
	}
	
	MyNormalTextView noDataTv;
	@Override
	public void changeNight() {
		
	}
	
	
	@Override
	public View getView(LayoutInflater inflater) {
		View view=inflater.inflate(R.layout.fragment_act_detail_comment, null);
		return view;
	}

	
	@Override
	public void initData() {
		loader = DataRepository.getInstance(getActivity());
		// The first load is the only one that passes duplication as true; refresh and loadMore
		// pass false.
		loadComments(0, true, null);
	}
	
	int listWidth;

	@Override
	public void initView() {
		// AppState.currentPage minus the dimension, truncated to an int.
		listWidth = (int) (AppState.currentPage - getResources()
				.getDimension(R.dimen.sub_pic_width_hudong_fragment));
		
		noDataTv = (MyNormalTextView) findView(R.id.act_comment_nodata_tv);
		noDataTv.setOnClickListener(new ActDetailCommentClickListener(this));
		
		
		listView = (XListView) findView(R.id.fg_xlistview);
		TextView footerView = new TextView(act);
		// The blank-line footer pads the end of the list so the last row can scroll clear of
		// whatever sits over the bottom edge.
		footerView.setText("\n\n\n");
		footerView.setTextSize(19);
		listView.addFooterView(footerView);
		adapter = new ActDetailCommentAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ActDetailCommentScrollListener(this));
		listView.setPullRefreshEnable(false);
	}

	int pageSize;
	DataRepository loader;
	
	final void loadComments(final int pullMode, final boolean duplication, final String direction) {
		// Cancelling before replacing the task means a late result from an older request never
		// competes with the new one.
		cancelTask();
		task = new CommentLoadTask(this ,pullMode, direction, duplication);
		task.execute();
	}
	
	final void loadMore(final int pullMode, final String direction) {
		loadComments(pullMode, false, direction);
	}
	
	final void setComments(final ArticleSummaryBean data) {
		commentData = data;
		adapter.setData(data);
		adapter.notifyDataSetChanged();
		// 没有评论时显示提示
		if (data != null && data.items != null && data.items.size() != 0) {
			noDataTv.setVisibility(View.GONE);
		} else {
			noDataTv.setVisibility(View.VISIBLE);
		}
	}
	
	
	private void cancelTask() {
		if (task != null) {
			task.cancel(true);
		}
		// The field is cleared even when it was already null, so later calls see no task.
		task = null;
	}

	
	@Override
	public void onDestroy() {
		// Stops any pending load before the fragment is torn down.
		cancelTask();
		super.onDestroy();
	}

	@Override
	public void onBannerIndexChanged(int index) {
		
	}

	@Override
	public void onBannerStateChanged(int state) {
		AppUtils.showToast(getActivity(), "删除成功");
	}
	
}
