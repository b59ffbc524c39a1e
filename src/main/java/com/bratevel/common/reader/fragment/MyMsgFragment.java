/*
 * Lists the user's messages in a pull-to-refresh list and lets the user open or delete them.
 * getView builds the list, adapter and ArticleLoader and starts the first load with isReset true
 * and type 0. A refresh later asks for type 0 and a load-more for type 1. Every load goes through
 * loadMessages, which cancels the running MsgLoadTask first, so only one runs at a time. Static
 * helpers let the task and dialog classes update msgBean, the adapter and the first-load flag. A
 * delete is confirmed through DeleteConfirmDialog, and a result code of 0 in onBannerStateChanged
 * removes the row at selectedIndex.
 */
package com.bratevel.common.reader.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevel.common.bean.SubjectInfo;
import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.reader.MsgDetailFragmentActivity;
import com.bratevel.common.view.ArticleLoader;
import com.bratevel.common.view.BannerIndexListener;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListViewListener;
import com.bratevel.xlistview.view.XListView;

import java.util.Map;

/**
 * 消息
 */
public class MyMsgFragment extends BaseNewFragment implements
		BannerIndexListener, XListViewListener {

	private AsyncTask loadTask;
	XListViewAddBanner listView;
	int selectedIndex;
	MsgAdapter adapter;
	ArticleLoader favoriteView;
	boolean isNight;
	TextView emptyView;
	SubjectInfo msgBean;
	/**
	 * Starts true, and handleFirstLoad clears it after a single autoRefresh, so later calls do
	 * nothing.
	 */
	boolean needsInitialLoad = true;
	
	Map readMap;
	DataRepository accountManager;
	/**
	 * The color is picked once in getView from the read-model preference, and changeNight is
	 * empty, so it does not change while the screen is shown.
	 */
	int readedColor = 0;

	@Override
	public void changeNight() {
	}

	/**
	 * 取消消耗性任务
	 */
	private void cancelLoad() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		// Setting this to null after the cancel lets the next loadMessages start from a clean
		// slate.
		loadTask = null;
	}

	/**
	 * 加载消息数据
	 */
	private void loadMessages(boolean isReset, int loadType) {
		// A refresh that starts while a load-more is running cancels the load-more, and the
		// reverse is also true.
		cancelLoad();
		loadTask = new MsgLoadTask(this, loadType, isReset);
		loadTask.execute();
	}

	/**
	 * 设置消息数据并刷新列表
	 */
	static void setMsgBean(MyMsgFragment fragment, SubjectInfo bean) {
		// A null bean is ignored and the current rows stay. The adapter must already exist, which
		// it does once getView has run.
		if (bean != null) {
			fragment.msgBean = bean;
			fragment.adapter.setData(bean.items);
		}
	}

	/**
	 * 弹出删除确认对话框
	 */
	static void showDeleteDialog(MyMsgFragment fragment, String msgId, int pos) {
		new DeleteConfirmDialog(fragment, fragment.getActivity(), pos, msgId)
				.showCommit("确定要删除吗？", "确定", "取消", true);
	}

	/**
	 * 仅在第一次加载完成时通知列表
	 */
	static void handleFirstLoad(MyMsgFragment fragment) {
		if (fragment.listView != null && fragment.needsInitialLoad) {
			fragment.listView.autoRefresh();
			fragment.needsInitialLoad = false;
		}
	}

	/**
	 * 打开消息详情界面
	 */
	protected final void openMsgDetail(int pos) {
		if (msgBean != null) {
			// The detail screen reads the whole list from this shared static, and pos must be a
			// valid index into msgBean.items.
			AppState.currentList = msgBean.items;
			ArticleBean2 item = (ArticleBean2) msgBean.items.get(pos);
			Intent intent = new Intent(act, MsgDetailFragmentActivity.class);
			intent.putExtra("bean", item);
			// The detail screen is started from the activity with request code 110, so its result
			// goes to the activity first.
			act.startActivityForResult(intent, 110);
		}
	}

	@Override
	public final void onBannerIndexChanged(int pos) {
	}

	@Override
	public final void onRefresh(XListView view) {
		loadMessages(false, 0);
	}

	@Override
	public final void onLoadMore(XListView view) {
		loadMessages(false, 1);
	}

	@Override
	public final void onBannerStateChanged(int code) {
		// Only code 0 counts as a successful delete, and other codes leave the list unchanged.
		// selectedIndex must point at the deleted row before this call.
		if (code == 0) {
			AppUtils.showToast(getActivity(), "删除成功");
			adapter.remove(selectedIndex);
		}
	}

	@Override
	public View getView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_msg, null);
		listView = (XListViewAddBanner) rootView
				.findViewById(R.id.at_magizne_list_xlistview);
		this.isNight = AppPrefs.isReadModel(getActivity());
		setTopbarTitle(getResources().getString(R.string.title_my_msg));
		emptyView = (TextView) rootView.findViewById(R.id.tv_empty);
		accountManager = DataRepository.getInstance(getActivity());
		listView.setXListViewListener(this);
		adapter = new MsgAdapter(this);
		listView.setAdapter(adapter);
		favoriteView = new ArticleLoader(getActivity(), accountManager, this);
		favoriteView.markRefresh();
		if (isNight) {
			readedColor = this.getResources().getColor(R.color.readed_color_night);
		} else {
			readedColor = this.getResources().getColor(R.color.readed_color_day);
		}
		// The read state comes from the favorite map, which onActivityResult fetches again after
		// the detail screen closes.
		readMap = accountManager.getFavoriteMap();
		loadMessages(true, 0);
		return rootView;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// A load that is still running is cancelled so it cannot deliver results to a destroyed
		// fragment.
		cancelLoad();
	}

	@Override
	public void onDetach() {
		// 清除消息个数
		AppPrefs.setNewMessageCount(getActivity(), 0);
		super.onDetach();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		readMap = accountManager.getFavoriteMap();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}
}
