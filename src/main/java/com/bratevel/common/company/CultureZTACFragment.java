/*
 * Shows the interaction list of short posts as MagazineBean items. ZtacLoadTask loads pages and
 * setBean gives their items to ZtacListAdapter. In send-only mode initData skips the list and
 * opens SendZGACActivity at once; the top-bar edit icon opens the same screen. A RESULT_OK return
 * puts the current user's bean at the top of the list. Tapping a post shows a popup menu whose
 * listener can copy text or start ZtacDeleteTask behind a loading dialog.
 */
package com.bratevel.common.company;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.popup.InfoPopupWindow;
import com.bratevel.common.reader.SendZGACActivity;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.reader.fragment.callback.ActionCallback;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

import java.util.ArrayList;

/**
 * 互动列表，圆桌会议列表
 * 
 */
@SuppressWarnings({ "rawtypes", })
public class CultureZTACFragment extends BaseNewFragment implements XListViewListener {

	// At most one load task is held; loadData cancels the previous one first.
	private AsyncTask			task;
	XListViewAddBanner			listView;	// 列表
	ZtacListAdapter				adapter;
	LayoutInflater				inflater;
	/** 首次访问标志 */
	boolean						firstLoad	= true;
	DataRepository				dataHelper;						// 缓存工具
	// The current page; onActivityResult may create it, or add to it, so a newly sent post can be
	// shown.
	ArticleSummaryBean			bean;								// 文章概要列表
	/** 缓存Key */
	private String				userKey;
	private String				title;								// 标题
	LoadingDialog				helper;								// 加载提示
	// Only one delete runs at a time; a new delete cancels the previous one.
	AsyncTask					commentTask;						// 删除闲言异步任务，防重复提交
	private boolean				sendOnly;							// 判断进入该界面后显示文章列表还是直接进入发表页，true为直接发表页,false为列表页
	// Created on first use and then reused, so its listener stays bound to the first TextView
	// passed in.
	InfoPopupWindow				popup;								// 点击闲言气泡弹出菜单
	// 颜色
	int							textColor	= 0;					// 普通文字颜色

	@SuppressWarnings("unchecked")
	private void loadData(int loadState, boolean returnCached, String paramLast) {
		// Cancelling first means a late page from an older request cannot replace the newer one.
		cancelTask();
		task = new ZtacLoadTask(this, loadState, paramLast, returnCached);
		task.execute(new Void[0]);
	}

	private void updateTextColor(Context context) {// 更新文字颜色
		if (AppPrefs.isReadModel(context)) {
			textColor = context.getResources().getColor(R.color.read_night);
		} else {
			textColor = context.getResources().getColor(R.color.grey_normal_color);
		}
	}

	void notifyHost() {// 通知宿主
		// iset must implement ActionCallback, or this cast throws.
		if (iset != null) {
			((ActionCallback) iset).onAction();
		}
	}

	void showPopup(TextView view, MagazineBean item, int position) {// 在气泡上弹出菜单
		if (popup == null) {
			popup = new InfoPopupWindow(act);
			popup.listener = new ZtacInputListener(this, view);
		}
		popup.setMessage(item.content, position);
		// The view height is passed as the offset, and the last argument is true only for items of
		// type 1.
		popup.showAt(view, view.getHeight(), item.type == 1);
	}

	void copyText(String text) {// 复制到剪贴板
		((ClipboardManager) act.getSystemService("clipboard")).setText(text);
	}

	@SuppressWarnings("unchecked")
	void sendComment(String text, int position) {// 删除闲言，先取消未完成的任务
		// A delete still in flight is cancelled before the new one starts.
		if (commentTask != null) {
			commentTask.cancel(true);
		}
		commentTask = null;
		// helper is created in initView, so deleting before the view exists fails.
		helper.show();
		commentTask = new ZtacDeleteTask(this, text, position);
		commentTask.execute(new Void[0]);
	}

	private void cancelTask() {
		if (task != null) task.cancel(true);
		task = null;
	}

	public final void openSendActivity() {
		Activity activity = getActivity();
		// target is set by the host (CultureZGACMainFragment passes 3) and travels to the send
		// screen as an extra.
		int target = this.target;
		Intent intent = new Intent(activity, SendZGACActivity.class);
		intent.putExtra("target", target);
		// Started on the activity with code 106, so the result reaches the activity first and the
		// host passes it back down.
		activity.startActivityForResult(intent, 106);
	}

	/**
	 * 获取到数据后赋值并刷新列表 注意：该方法会在主线程执行，所以不能做耗时操作
	 * 
	 * @param bean
	 */
	public final void setBean(ArticleSummaryBean bean) {
		if (bean == null) return;
		this.bean = bean;
		// Only the item list is passed to the adapter; load more stays off.
		adapter.setItems(this.bean.items);
		listView.setPullLoadEnable(false);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public final void onRefresh(XListView listView) {
		loadData(0, false, null);
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setSendOnly(boolean sendOnly) {
		this.sendOnly = sendOnly;
	}

	/**
	 * 加载更多
	 */
	@Override
	public final void onLoadMore(XListView listView) {
		// Dereferences bean, so a page must exist before load more is used.
		loadData(1, false, bean.nextUrl);
	}

	@Override
	public void changeNight() {
		View content = findView(R.id.content_layout);
		if (content != null) {
			if (AppPrefs.isReadModel(getActivity()))
				content.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
			else
				content.setBackgroundColor(getResources().getColor(R.color.white));
		}
		updateTextColor(getActivity());
		adapter.notifyDataSetChanged();
	}

	@Override
	public View getView(LayoutInflater factory) {
		this.inflater = factory;
		return factory.inflate(R.layout.culture_fragment_hudong, null);
	}

	@Override
	public void initData() {
		// When sendOnly is true no list load starts; the send screen opens instead.
		if (!sendOnly) {
			if (bean != null) {
				setBean(bean);
			} else
				loadData(0, true, null);
		} else
			openSendActivity();
	}

	@Override
	public void initView() {
		listView = (XListViewAddBanner) findView(R.id.fg_xlistview);
		adapter = new ZtacListAdapter(this);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);
		helper = new LoadingDialog(act);
		updateTextColor(getActivity());
		// A null title becomes empty before it is set on the top bar.
		if (null == title) title = "";
		setTopbarTitle(title);
		ImageView iv_right = (ImageView) findView(R.id.common_second_topbar_iv_right);
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setImageResource(R.drawable.ic_center_edit);
		iv_right.setOnClickListener(new ZtacAddClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 发表成功后把新内容加到列表最上面
		if (resultCode == Activity.RESULT_OK && adapter != null) {
			MagazineBean user = AppState.currentUser;
			if (user != null) {
				// With no page loaded yet, an empty page is created so the new post has a list to
				// join.
				if (bean == null) {
					bean = new ArticleSummaryBean();
					bean.items = new ArrayList<MagazineBean>();
				}
				if (bean.items == null) bean.items = new ArrayList<MagazineBean>();
				// Index 0 puts the newest post first; for example, a list of 3 items becomes 4,
				// with the user's bean at position 0.
				bean.items.add(0, user);// 最上面添加
				adapter.setItems(bean.items);
				// A successful send marks the network as available in the shared app state.
				AppState.hasNetwork = true;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userKey = AppPrefs.getCompanyEId(act);
		dataHelper = DataRepository.getInstance(act);
		// firstLoad is true when the cache for this company id has expired.
		firstLoad = DataRepository.isAnnouncementCacheExpired(userKey);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtil.error("mg", "onDestroyView");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Only the load task is cancelled here before the view references are cleared.
		cancelTask();
		listView = null;
		adapter = null;
		dataHelper = null;
		bean = null;
		LogUtil.error("mg", "onDetach");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
}
