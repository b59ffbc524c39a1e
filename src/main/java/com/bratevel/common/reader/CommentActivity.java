/*
 * Lists the comments on the item named by the "id" and "type" extras and lets the user post new
 * ones. Loading and posting each run in one CommentLoadTask or CommentSubmitTask at a time, behind
 * the shared loading dialog. The list's pull-to-refresh and load-more callbacks drive
 * loadComments. On finish, a non-empty comments list is handed back through AppState.favoriteList
 * with RESULT_OK.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.adapter.CommentAdapter;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseSecondActivity implements View.OnClickListener, XListViewListener {

	Activity activity;
	private TextView submitButton;
	private MyNormalTextView emptyView;
	EditText commentInput;
	XListViewAddBanner commentList;

	CommentAdapter commentAdapter;
	DataRepository helper;
	private AsyncTask listTask;
	private AsyncTask submitTask;

	String itemId;
	int itemType;
	LoadingDialog loadingHelper;

	List comments = new ArrayList();
	String lastId;

	/**
	 * Input that is empty after trimming is rejected with a toast. Otherwise the untrimmed text
	 * goes to a new submit task, after any earlier one is cancelled.
	 */
	final void submitComment()
	{
		String contentText = commentInput.getText().toString();
		if (contentText.trim().length() == 0) {
			AppUtils.showToast(this, "请输入评论内容");
		} else {
			if (submitTask != null) {
				submitTask.cancel(true);
			}
			submitTask = null;
			loadingHelper.show();
			submitTask = new CommentSubmitTask(this, contentText);
			submitTask.execute(new Void[0]);
		}
	}

	/**
	 * type 0 is a full reload and clears the list's no-more-data flag so loading more works again.
	 * type 1 is the load-more request from onLoadMore. In both cases any running list task is
	 * cancelled first.
	 */
	private void loadComments(int type) {
		if (type == 0) {
			commentList.setNoMoreData(false);
		}
		if (listTask != null) {
			listTask.cancel(true);
		}
		listTask = null;
		loadingHelper.show();
		listTask = new CommentLoadTask(this, type);
		listTask.execute(new Void[0]);
	}

	@Override
	public final void onRefresh(XListView view) {
		loadComments(0);
	}

	@Override
	public final void onLoadMore(XListView view) {
		// Paging continues only when lastId is set and longer than 20 characters. A 24-character
		// lastId triggers loadComments(1), while null or a 10-character id marks the list as
		// having no more data.
		if(lastId!=null&&lastId.length()>20)
		{
			loadComments(1);
		} else
		{
			commentList.setNoMoreData(true);
		}
		
	}

	@Override
	public void finish()
	{
		// With no comments the result is left unset, so the caller gets the default canceled
		// result. The Intent carries no extras because the list travels through static AppState.
		if (comments.size() > 0) {
			Intent data = new Intent();
			AppState.favoriteList = comments;
			this.setResult(Activity.RESULT_OK, data);
		}
		super.finish();
		this.overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.at_magizne_comment_tv_submit:
			submitComment();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		activity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_magzine_comment);
		initWindow();
		StatusBarUtils.setStatusBarColor2(this,AppUtils.getThemeColor(this));
		submitButton = (TextView) findViewById(R.id.at_magizne_comment_tv_submit);
		submitButton.setOnClickListener(this);
		commentInput = (EditText) findViewById(R.id.at_magizne_comment_et);
		commentList = (XListViewAddBanner) findViewById(R.id.at_magizne_comment_xlistview);
		emptyView = (MyNormalTextView) findViewById(R.id.at_magizne_comment_tv_shafa);
		commentList.setXListViewListener(this);
		commentList.setEmptyView(emptyView);
		commentInput.setOnEditorActionListener(new CommentEditorActionListener(this));
		loadingHelper = new LoadingDialog(this);
		initTopBar(getResources().getString(R.string.title_comment));
		helper = DataRepository.getInstance(this);
		// getExtras must be non-null here, and a missing "type" reads as 0.
		itemId = getIntent().getExtras().getString("id");
		itemType = getIntent().getExtras().getInt("type");
		commentAdapter = new CommentAdapter(this);
		commentList.setAdapter(commentAdapter);
		loadComments(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always goes through finish so the result handling and closing animation apply.
		if ( KeyEvent.KEYCODE_BACK == keyCode ) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
