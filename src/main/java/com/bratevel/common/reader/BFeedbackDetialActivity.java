/*
 * Feedback thread screen. Messages are shown through MessageAdapter in a pull-to-refresh list, and
 * the message box submits new comments. Loading uses FeedbackLoadTask for the "id" extra, and
 * submitting uses FeedbackSubmitTask. At most one load task and one submit task are tracked;
 * starting either cancels the previous one of that kind. The first load is triggered 200 ms after
 * creation by FeedbackRefreshRunnable, and only when id is non-empty. Swipe-back is turned off,
 * and the status bar takes the theme color.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevel.common.adapter.MessageAdapter;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

public class BFeedbackDetialActivity extends BaseSecondActivity implements View.OnClickListener, XListViewListener {

	private AsyncTask loadTask;
	private AsyncTask submitTask;
	private TextView submitButton;
	EditText commentEdit;
	XListViewAddBanner listView;
	String searchKey;
	String id;
	/**
	 * Read from the "boss" extra in onCreate.
	 */
	String boss;
	Activity activity;
	DataRepository dataHelper;
	LoadingDialog progressHelper;
	MessageAdapter adapter;

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.fade_no, R.anim.right_out_anim);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.at_magizne_comment_tv_submit:
			submitComment();
			break;
		default:
			break;
		}
	}

	final void submitComment() {
		String comment = commentEdit.getText().toString();
		// Whitespace-only input is rejected with a toast, and no task is started.
		if (comment.trim().length() == 0) {
			AppUtils.showToast(this, "请输入评论内容");
		} else {
			if (submitTask != null) {
				submitTask.cancel(true);
			}
			submitTask = null;
			// The loading dialog appears before the task starts, so the user sees progress at
			// once.
			progressHelper.show();
			submitTask = new FeedbackSubmitTask(this, comment);
			submitTask.execute();
		}
	}

	@Override
	public final void onRefresh(XListView arg0) {
		// Example: with no search key and an empty list, a pull loads the thread. A non-empty key
		// always reloads. No key with items already shown only stops the refresh indicator, so an
		// existing list is not fetched again.
		if (TextUtils.isEmpty(searchKey) && adapter.getCount() == 0) {
			loadComments(id, searchKey);
		} else {
			if (!TextUtils.isEmpty(searchKey)) {
				loadComments(id, searchKey);
			} else {
				if (TextUtils.isEmpty(searchKey)&& adapter.getCount() > 0) {
					listView.stopRefresh();
				}
			}
		}
	}

	@Override
	public final void onLoadMore(XListView arg0) {
	}

	public final void loadComments(String id, String key) {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
		// Replaces any earlier load so only the latest request stays tracked.
		loadTask = new FeedbackLoadTask(this, id, key);
		loadTask.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the field is set before any base-class setup runs.
		activity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_detail);
		// Swipe-back is disabled here even though the base class supports it.
		setSwipeBackEnable(false);
		StatusBarUtils.setStatusBarColor2(this, AppUtils.getThemeColor(this));
		submitButton = (TextView) findViewById(R.id.at_magizne_comment_tv_submit);
		submitButton.setOnClickListener(this);
		commentEdit = (EditText) findViewById(R.id.at_magizne_comment_et);
		listView = (XListViewAddBanner) findViewById(R.id.at_magizne_comment_xlistview);
		listView.setXListViewListener(this);
		commentEdit.setOnEditorActionListener(new FeedbackEditorActionListener(
				this));
		progressHelper = new LoadingDialog(this);
		initTopBar(getIntent().getStringExtra("title"));
		dataHelper = DataRepository.getInstance(this);
		// "id" and "boss" are read from the extras bundle, unlike "title", which goes through
		// getStringExtra.
		id = getIntent().getExtras().getString("id");
		boss = getIntent().getExtras().getString("boss");
		adapter = new MessageAdapter(this);
		listView.setAdapter(adapter);
		// Enables the list's pull-to-load-more footer.
		listView.setPullLoadEnable(true);
		if (!TextUtils.isEmpty(id)) {
			// Delayed 200 ms and posted on the list view, so the first refresh runs after the view
			// has been set up.
			listView.postDelayed(new FeedbackRefreshRunnable(this), 200);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
