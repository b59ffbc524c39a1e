/*
 * Lists the user's messages with pull-to-refresh and load-more, and both go through loadMsgs.
 * loadMsgs cancels any running MyMsgListLoadTask and starts a new one with state 0 or 1.
 * applyMsgList keeps the result in msgList and hands its items to MsgListAdapter. openMsgDetail
 * starts MsgDetailFragmentActivity for a result; on return, readStates is reloaded from
 * DataRepository and the list is redrawn. The top-right button clears every message through
 * ClearMsgsTask, single deletes are confirmed in DeleteMsgDialog, and a state-0
 * onBannerStateChanged removes the row at deletePosition.
 */
package com.bratevel.common.reader.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.SubjectInfo;
import com.bratevel.common.reader.MsgDetailFragmentActivity;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.ArticleLoader;
import com.bratevel.common.view.BannerIndexListener;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

import java.util.Map;

/**
 * 我的消息列表
 *
 */
public class MyMsgFragment1 extends BaseNewSwipeFragment implements BannerIndexListener, XListViewListener {
	
	SubjectInfo msgList;
	MsgListAdapter adapter;
	DataRepository readRecords;
	/**
	 * Chosen once in initView from the read mode at that moment; refreshTheme leaves it unchanged.
	 */
	int readedColor = 0;	// 标题暗显时的颜色
	
	private AsyncTask loadTask;
	TextView clearButton;
	XListViewAddBanner listView;
	boolean firstLoad = true;// 第一次加载列表需要显示广告条
	TextView emptyView;
	boolean nightMode2;
	/**
	 * Row index used by onBannerStateChanged. It has to hold the row being deleted before that
	 * callback arrives.
	 */
	int deletePosition;
	
	ArticleLoader bannerController;
	LoadingDialog assetLoader;
	/**
	 * Comes from getFavoriteMap, the same map the detail screen stores read times in, and is
	 * reloaded in onActivityResult.
	 */
	Map readStates;	// 记录文章读取状态
	View.OnClickListener clearClickListener = new MyMsgClickListener(this);
	
	@Override
	public final View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_msg, null);
	}

	@Override
	public final void initView() {
		listView = (XListViewAddBanner) findView(R.id.at_magizne_list_xlistview);
		nightMode2 = AppPrefs.isReadModel(getActivity());
		
		applyTopBar(getResources().getString(R.string.title_my_msg));
		
		clearButton = (TextView) findView(R.id.common_top_tv_right);
		clearButton.setText("清空");
		clearButton.setOnClickListener(clearClickListener);
		
		emptyView = (TextView) findView(R.id.tv_empty);
		
		readRecords = DataRepository.getInstance(getActivity());
		
		listView.setXListViewListener(this);
		adapter = new MsgListAdapter(this);
		listView.setAdapter(adapter);
		
		// The fragment itself is passed as the BannerIndexListener argument.
		bannerController = new ArticleLoader(getActivity(), readRecords, this);
		bannerController.markRefresh();
		
		if (nightMode2) {
			readedColor = getResources().getColor(R.color.readed_color_night);
		} else {
			readedColor = getResources().getColor(R.color.readed_color_day);
		}
		
		readStates = readRecords.getFavoriteMap();
		
		assetLoader = new LoadingDialog(activity);
		
		// The first load uses state 0, the same value as pull-to-refresh; load-more uses 1.
		loadMsgs(0);
	} 

	@Override
	public final void initData() {
	}

	/**
	 * 清空全部消息
	 */
	static void clearAll(MyMsgFragment1 fragment) {
		new ClearMsgsTask(fragment).execute();
	}

	/**
	 * 显示加载到的消息列表
	 */
	static void applyMsgList(MyMsgFragment1 fragment, SubjectInfo info) {
		if (info != null) {
			fragment.msgList = info;
			fragment.adapter.setItems(info.items);
		}
	}

	/**
	 * 弹出删除确认对话框
	 */
	static void confirmDelete(MyMsgFragment1 fragment, String msgId, int position) {
		new DeleteMsgDialog(fragment, fragment.getActivity(), position, msgId)
				.showCommit("确定要删除吗？", "确定", "取消", true);
	}
	
	/**
	 * 加载列表
	 * @param state
	 */
	private void loadMsgs(int state){
		// AsyncTask.cancel(true) keeps the old task from reaching onPostExecute, so only the
		// newest request delivers a list.
		cancelLoad();
		loadTask = new MyMsgListLoadTask(this,state);
		loadTask.execute();
	}

	/**
	 * 只在第一次加载列表时显示广告条
	 */
	static void showBannerOnce(MyMsgFragment1 fragment) {
		// Calls autoRefresh at most once. A null listView leaves firstLoad set, so a later call
		// can still trigger it.
		if (fragment.listView != null && fragment.firstLoad) {
			fragment.listView.autoRefresh();
			fragment.firstLoad = false;
		}
	}
	

	private void cancelLoad() {
		if (loadTask != null) 
			loadTask.cancel(true);
		
		loadTask = null;
	}

	
	
	
	@Override
	public final void refreshTheme() {
	}
	
	
	@Override
	public final void onRefresh(XListView view) {
		loadMsgs(0);
	}

	@Override
	public final void onBannerIndexChanged(int index) {
	}

	@Override
	public final void onLoadMore(XListView view) {
		loadMsgs(1);
	}

	@Override
	public final void onBannerStateChanged(int state) {
		// Only state 0 counts as a finished delete; every other state is ignored.
		if (state == 0) {
			AppUtils.showToast(getActivity(), "删除成功");
			adapter.removeItem(deletePosition);
		}
	}

	/**
	 * 打开消息详情
	 * @param position
	 */
	protected final void openMsgDetail(int position) {
		if (msgList != null) {
			// Publishes the whole list in AppState.currentList before opening the detail screen
			// with request code 110.
			AppState.currentList = msgList.items;
			Activity context = activity;
			ArticleBean2 bean = (ArticleBean2) msgList.items.get(position);
			Intent intent = new Intent(context, MsgDetailFragmentActivity.class);
			intent.putExtra("bean", bean);
			context.startActivityForResult(intent, 110);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for any request and result code. It re-reads the stored read times so the adapter
		// can show rows opened in the meantime.
		readStates = readRecords.getFavoriteMap();
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelLoad();
	}
	@Override
	public void onDetach() {
		// Leaving the list resets the stored new-message count to 0.
		AppPrefs.setNewMessageCount(getActivity(), 0);
		super.onDetach();
	}
}
