/*
 * Comment-entry screen for an item given by the "id", "type", "target", "commentId" and "hint"
 * extras. Text left unsent on close is kept in AppState.currentUrl and restored the next time this
 * screen opens; the hint shows only when no draft is restored. Submitting trimmed-empty text shows
 * a toast; otherwise the loading dialog opens and a CommentSubmitTask2 is started with the text
 * and comment type. Tapping the background or pressing back plays a fade-out whose end is handled
 * by FadeOutListener. Destroying the activity cancels any running submission.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.common.view.MyEditText;
import com.bratevel.mobileforzhydnew.reader.R;

public class SendCommentActivity extends Activity implements View.OnClickListener  {
	DataRepository dataManager;
	int target;
	LoadingDialog progressHelper;
	MyEditText commentEdit;
	TextView submitView;

	private String hint;
	/**
	 * Filled from the "type" extra and passed to the submit task.
	 */
	private int commentType = 0;
	String articleId;
	int type = -1;
	String commentId;
	Activity activity;
	View rootView;
	private AsyncTask submitTask;

	/**
	 * Keeps at most one submission alive; cancel(true) may interrupt one already running.
	 */
	private void cancelSubmitTask() {
		if (submitTask != null) {
			submitTask.cancel(true);
		}
		submitTask = null;
	}

	/**
	 * Does not call finish() itself; what happens when the fade ends is left to FadeOutListener.
	 */
	final void fadeOutAndFinish() {
		Animation anim = AnimationUtils.loadAnimation(
				this.getApplicationContext(), R.anim.fade_out);
		// A repeat count of 0 plays the fade once.
		anim.setRepeatCount(0);
		anim.setAnimationListener(new FadeOutListener(this));
		rootView.startAnimation(anim);
	}

	/**
	 * Draft text found in AppState at onCreate; finish() uses it to decide whether an emptied box
	 * should clear the stored draft.
	 */
	private String draft;

	final void submitComment() {
		String content = commentEdit.getText().toString();
		// Example: "   " trims to length 0, so only the toast is shown and no task starts.
		if (content.trim().length() == 0) {
			AppUtils.showToast(this, "请输入内容");
		} else {
			int commentType = this.commentType;
			// A new submission replaces and cancels any earlier one before the dialog is shown.
			cancelSubmitTask();
			progressHelper.show();
			submitTask = new CommentSubmitTask2(this, content, commentType);
			submitTask.execute(new Void[0]);
		}
	}

	@Override
	public void finish() {
		// Unsent text is kept in AppState.currentUrl as a draft and restored in onCreate; an empty
		// box discards a restored draft.
		String content = commentEdit.getText().toString();
		if (!TextUtils.isEmpty(content)) {
			AppState.currentUrl = content;
		} else if (!TextUtils.isEmpty(draft)) {
			AppState.currentUrl = null;
		}
		super.finish();
		// Same animation for enter and exit, so the screen closes without the default transition.
		overridePendingTransition(R.anim.fade_no, R.anim.fade_no);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The root view covers the area around the input, so tapping outside the box starts
		// closing.
		case R.id.at_send_comment_view:
			fadeOutAndFinish();
			break;
		case R.id.at_magizne_comment_tv_submit:
			submitComment();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Kept as a field for code that needs an Activity reference.
		activity = this;
		super.onCreate(savedInstanceState);
		// All extras are read through getExtras(), which must be non-null; missing ints read as 0.
		articleId = getIntent().getExtras().getString("id");
		commentType = getIntent().getExtras().getInt("type");
		target = getIntent().getExtras().getInt("target");
		commentId = getIntent().getExtras().getString("commentId");
		this.hint = getIntent().getExtras().getString("hint");
		StatusBarUtils.setTranslucentStatusBarKitKat(this);
		setContentView(R.layout.activity_send_comment);
		rootView = findViewById(R.id.at_send_comment_view);
		rootView.setOnClickListener(this);
		View overlayView = findViewById(R.id.content_layout);
		overlayView.setBackgroundColor(Color.WHITE);
		submitView = (TextView) findViewById(R.id.at_magizne_comment_tv_submit);
		submitView.setOnClickListener(this);
		commentEdit = (MyEditText) findViewById(R.id.at_magizne_comment_et);
		commentEdit.setBackPressListener(new CommentTextListener(this));
		commentEdit.setOnEditorActionListener(new CommentEditorActionListener2(
				this));
		commentEdit.addTextChangedListener(new CommentTextWatcher(this));

		progressHelper = new LoadingDialog(this);
		dataManager = DataRepository.getInstance(this);

		// Example: closing with "abc" stores it, and the next open shows "abc" with the cursor
		// after index 3.
		draft = AppState.currentUrl;
		if (!TextUtils.isEmpty(draft)) {
			commentEdit.setText(draft);
			commentEdit.setSelection(draft.length());
		} else if (!TextUtils.isEmpty(this.hint)) {
			commentEdit.setHint(this.hint);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a submission whose result would otherwise reach a destroyed screen.
		cancelSubmitTask();
	}

	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back goes through the same fade-out as a tap outside, not straight to finish().
			fadeOutAndFinish();
			return true;
        default:
        	   return super.onKeyDown(keyCode, event);
	}

 }
}
