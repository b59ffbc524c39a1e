/*
 * Comment-entry screen that sends text through ZgacSubmitTask, reading only the "target" extra. A
 * draft in AppState.currentUrl is restored into the box on open, with no hint text. Trimmed-empty
 * input shows a toast; otherwise the loading dialog opens and a new task replaces any earlier one.
 * Tapping the dimmed background stores or clears the draft, hides the keyboard and closes; the
 * back key closes without touching the draft. Closing plays a bottom-out animation, and destroying
 * the screen cancels any running submission.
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

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.BookShelfUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.mobileforzhydnew.reader.R;

public class SendZGACActivity extends BaseActivity implements View.OnClickListener {
	DataRepository dataManager;
	LoadingDialog progressHelper;
	EditText commentEdit;
	private TextView submitView;

	private int target;
	Activity activity;
	private AsyncTask submitTask;
	private String draft;
	private View sendView;

	/**
	 * Keeps at most one submission; cancel(true) may interrupt a running one.
	 */
	private void cancelSubmitTask() {
		if (submitTask != null) {
			submitTask.cancel(true);
		}
		submitTask = null;
	}

	final void submitComment() {
		String content = commentEdit.getText().toString();
		// Whitespace-only text counts as empty and only shows the toast.
		if (content.trim().length() == 0) {
			AppUtils.showToast(this, "请输入评论内容");
		} else {
			// Cancels an earlier submission before the dialog opens and a new task starts.
			cancelSubmitTask();
			progressHelper.show();
			submitTask = new ZgacSubmitTask(this, content);
			submitTask.execute(new Void[0]);

		}
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish() so the bottom-out exit replaces the default transition.
		overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.at_send_comment_view:
			// Tapping outside saves non-empty text as the draft, or discards a restored draft that
			// was emptied, before closing; the back key closes without saving it.
			String content = commentEdit.getText().toString();
			if (!TextUtils.isEmpty(content)) {
				AppState.currentUrl = content;
			} else if (!TextUtils.isEmpty(draft)) {
				AppState.currentUrl = null;
			}
			// Keyboard is hidden before finish() so it does not stay on screen over the previous
			// activity.
			BookShelfUtils.hideSoftInput(activity);
			finish();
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
		activity = this;
		super.onCreate(savedInstanceState);
		// getExtras() must be non-null; a missing "target" reads as 0.
		this.target = getIntent().getExtras().getInt("target");
		setContentView(R.layout.activity_send_comment);

		sendView = findViewById(R.id.at_send_comment_view);
		sendView.setOnClickListener(this);
		// Alpha runs from 0 to 255, so 10 leaves the background drawable almost fully transparent.
		sendView.getBackground().setAlpha(10);
		submitView = (TextView) findViewById(R.id.at_magizne_comment_tv_submit);
		submitView.setOnClickListener(this);
		commentEdit = (EditText) findViewById(R.id.at_magizne_comment_et);
		commentEdit.setOnEditorActionListener(new ZgacEditorActionListener(
				this));
		progressHelper = new LoadingDialog(this);
		dataManager = DataRepository.getInstance(this);
		// Restores the shared draft with the cursor at its end; nothing else is shown when there
		// is none.
		draft = AppState.currentUrl;
		if (!TextUtils.isEmpty(draft)) {
			commentEdit.setText(draft);
			commentEdit.setSelection(draft.length());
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
			finish();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}

	}
}
