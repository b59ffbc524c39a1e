/*
 * Shows one message: initView fills the title and time from the ArticleBean2 given through
 * setMsgBean, and initData builds the helpers and posts a MyMsgDetailRefreshRunnable 360 ms later.
 * startLoad starts a MsgDetailLoadTask for the message id. applyMsgContent applies a loaded
 * ConfigBean: it loads the HTML into the web view, starts at most one image task and stamps the
 * read time into DataRepository. loadTask and pendingTasks are the shared state, and
 * cancelLoadTask and removeImageTask clear them when the fragment detaches or is destroyed. Day or
 * night colours follow AppPrefs.isReadModel.
 */
package com.bratevel.common.reader.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bratevel.common.account.ArticleHtmlBuilder;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.ConfigBean;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.MyNormalBoldTextView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newtoreader.view.ContentWebview;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class MyMsgDetailFragment extends BaseNewFragment implements View.OnClickListener{
	private MyNormalBoldTextView titleText;
	private MyNormalTextView timeText;
	private ImageView backIcon;
	ContentWebview webView; 
	
	/**
	 * Must be set with setMsgBean before initView fills the title and time, and before startLoad
	 * and applyMsgContent read its id; neither of those checks it for null.
	 */
	ArticleBean2 msgBean;
	DataRepository readRecords;
	ArticleHtmlBuilder msgStore;
	private LoadingDialog fileLoader;
	AsyncTask loadTask;
	private View bottomView;
	LoadingDialog secondaryLoader;
	boolean loaded = false;
	/**
	 * Image tasks keyed by slot. Only key 0 is used here, and a null entry means the slot is free
	 * for a new task.
	 */
	SparseArray pendingTasks = new SparseArray();
	Handler handler = new Handler();
		
	@Override
	public View getView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_msg_detail, null);
		return view;
	}

	@Override
	public void initView() {
		titleText = (MyNormalBoldTextView) findView(R.id.reader_content_textview_title);
		timeText = (MyNormalTextView) findView(R.id.reader_content_textview_time);
		if (msgBean != null) {
			titleText.setText(msgBean.title);
			timeText.setText(msgBean.time);
		}
		
		webView = (ContentWebview) findView(R.id.reader_content_webview);
		
		bottomView = findView(R.id.fg_msg_bottom_view);
		backIcon = (ImageView) findView(R.id.common_second_topbar_iv_back);
		backIcon.setOnClickListener(this);
		
		applyNightColors();
	}

	@Override
	public void initData() {
		readRecords = DataRepository.getInstance(getActivity());
		msgStore = new ArticleHtmlBuilder(act);

		fileLoader = new LoadingDialog(getActivity());
		
		secondaryLoader = new LoadingDialog(act);
		
		// The new Handler is bound to the calling thread's looper, so the runnable runs there
		// after 360 ms.
		new Handler().postDelayed(new MyMsgDetailRefreshRunnable(this),360);
	}

	@Override
	public void clickBack() {
		
		act.finish();
		
	}

	
	/**
	 * Empty override: nothing is written to outState and the superclass method is not called.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * 如果正在加载，取消之
	 */
	final void cancelLoadTask() {
		if (loadTask != null) 
			loadTask.cancel(true);
		// The field is cleared even when no task existed, so startLoad sees null and may start a
		// fresh load.
		loadTask = null;
	}

	/**
	 * 停止并移除指定位置的图片任务
	 */
	static void removeImageTask(MyMsgDetailFragment fragment, int key) {
		MsgImageTask task = (MsgImageTask) fragment.pendingTasks.get(key);
		if (task != null)
			task.cancel();
		// Storing null rather than removing the key lets the null check in applyMsgContent start a
		// new image task later.
		fragment.pendingTasks.put(key, null);
	}

	/**
	 * 显示加载到的消息内容，并记录阅读时间
	 */
	static void applyMsgContent(MyMsgDetailFragment fragment, ConfigBean bean) {
		if (bean != null) {
			// Any status other than 1 shows bean.message as a toast and loads nothing.
			if (bean.status != 1) {
				AppUtils.showToast(fragment.act, bean.message);
			} else {
				if (bean.imageMap != null && bean.imageMap.size() > 0) {
					Map images = bean.imageMap;
					// An image task already held under key 0 is not replaced, so repeated results
					// never run two image tasks at once.
					if (fragment.pendingTasks.get(0) == null) {
						MsgImageTask task = new MsgImageTask(fragment, images);
						TaskExecutor.execute(task);
						fragment.pendingTasks.put(0, task);
					}
				}
				fragment.webView.loadHtml(bean.content);
				// For example, opening message id "42" at time t adds or overwrites "42" -> t in
				// the favorite map, and the whole map is saved back. A repeat visit only updates
				// the timestamp.
				Map map = fragment.readRecords.getFavoriteMap();
				Map readTime = new HashMap();
				readTime.put(fragment.msgBean.id, System.currentTimeMillis());
				map.putAll(readTime);
				if (fragment.readRecords != null)
					fragment.readRecords.saveDefaultMap(map);
			}
		} else {
			AppUtils.showToast(fragment.act, "加载失败");
		}
	}

	/**
	 * 没有正在进行的加载时，开始加载消息内容
	 */
	static void startLoad(MyMsgDetailFragment fragment) {
		// While a load is running this call does nothing.
		if (fragment.loadTask == null) {
			String id = fragment.msgBean.id;
			fragment.loadTask = new MsgDetailLoadTask(fragment, id);
			fragment.loadTask.execute();
		}
	}
	

	@Override
	public void onDetach() {
		super.onDetach();
		cancelLoadTask();
		if (fileLoader != null)
			fileLoader.dismiss();
		fileLoader = null;
	}
	
	@Override
	public void onDestroy() {
		// Cancels both the content load and the key-0 image task before the superclass teardown.
		cancelLoadTask();
		removeImageTask(this, 0);
		super.onDestroy();
	}
	

	public final void setMsgBean(ArticleBean2 bean) {
		msgBean = bean;
		
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_second_topbar_iv_back:
			act.finish();
			break;

		default:
			break;
		}
		
	}

	@Override
	public void changeNight() {
		applyNightColors();
	}

	/**
	 * Relies on titleText, timeText and bottomView having been assigned in initView. The mode is
	 * re-read on every call, so changeNight picks up the current setting.
	 */
	private void applyNightColors() {
		if (AppPrefs.isReadModel(getActivity())) {
			titleText.setTextColor(getResources().getColor(R.color.read_night_dark_color));
			timeText.setTextColor(getResources().getColor(R.color.read_night));
			bottomView.setBackgroundColor(getResources().getColor(R.color.black));
		} else {
			titleText.setTextColor(getResources().getColor(R.color.grey_dark_color));
			timeText.setTextColor(getResources().getColor(R.color.grey_normal_color));
			bottomView.setBackgroundColor(getResources().getColor(R.color.read_day_bg_black));
		}
	}
	
}
