/*
 * Shows the security-email screen. onCreateView posts a ShowStatusRunnable for this fragment to
 * run 360 ms later. The content area, statusLayout, then holds either an EmailStatusView or an
 * EmailFormView, selected through showByStatus or the two listener callbacks. queryEmailStatus
 * cancels any previous saveTask, shows loading and starts an EmailStatusTask. The top-right button
 * passes the change request to the host through iset.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bratevel.common.f.AccountManager;
import com.bratevel.common.l.DataLoader;
import com.bratevel.common.l.ThemeUtil;
import com.bratevel.common.l.ToastUtil;
import com.bratevel.common.reader.fragment.callback.EmailSettingCallback;
import com.bratevel.common.view.EmailFormView;
import com.bratevel.common.view.EmailStatusView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.common.view.OnEmailFormListener;
import com.bratevel.common.view.OnEmailStatusListener;
import com.bratevel.mobileforzhydnew.reader.R;

public class UserModifyEmailFragment extends BaseNewFragment implements
		View.OnClickListener, OnEmailStatusListener, OnEmailFormListener {

	private LinearLayout statusLayout;
	private EmailStatusView statusView;
	private EmailFormView formView;

	private View rootView;

	DataLoader accountHelper;
	AccountManager configManager;
	AsyncTask saveTask;

	MyNormalTextView curEmailText, rightButton;

	/**
	 * This method is static and package-visible, so classes holding a fragment reference can call
	 * it. It cancels the previous task first, so saveTask, which it shares with cancelSaveTask,
	 * references only the newest query.
	 */
	static void queryEmailStatus(UserModifyEmailFragment fragment) {
		fragment.cancelSaveTask();
		fragment.accountHelper.showLoading();
		fragment.saveTask = new EmailStatusTask(fragment);
		fragment.saveTask.execute(new Void[0]);
	}

	// 按状态切换内容：0 状态视图，1 表单视图，2 显示当前邮箱和更换按钮
	static void showByStatus(UserModifyEmailFragment fragment, int status) {
		// Any other status value leaves the screen unchanged. Status 2 only reveals two views and
		// does not touch statusLayout.
		switch (status) {
		case 0:
			fragment.showStatusView();
			break;
		case 1:
			fragment.showFormView();
			break;
		case 2:
			fragment.curEmailText.setVisibility(View.VISIBLE);
			fragment.rightButton.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	final void showStatusView() {
		// The status view is created once and reused on later calls. showFormView builds a new
		// form every time, so form contents do not survive a switch.
		if (statusView == null) {
			statusView = new EmailStatusView(act, this);
		}

		// Clearing first keeps exactly one child in statusLayout, so the two views never stack.
		statusLayout.removeAllViews();

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		statusLayout.addView(statusView.getView(), lp);
	}

	final void showFormView() {
		if (formView != null) {
			formView = null;
		}
		formView = new EmailFormView(act, this);
		statusLayout.removeAllViews();

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		statusLayout.addView(formView.getView(), lp);
	}

	final void cancelSaveTask() {
		if (saveTask != null) {
			saveTask.cancel(true);
		}
		saveTask = null;
	}

	@Override
	public final void onShowStatusView() {
		showStatusView();
	}

	@Override
	public final void onShowFormView() {

		showFormView();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_user_modify_save_email,
				container, false);
		setTopbarTitle("安全邮箱", rootView);

		statusLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_content_email_status);
		curEmailText = (MyNormalTextView) rootView
				.findViewById(R.id.tv_cur_email);

		rightButton = (MyNormalTextView) rootView
				.findViewById(R.id.common_top_tv_right);
		rightButton.setOnClickListener(this);
		rightButton.setText("更换");

		String email = ThemeUtil.getEmail(act);
		curEmailText.append(ToastUtil.formatEmail(email));
		accountHelper = new DataLoader(act);
		configManager = AccountManager.getInstance(act);
		Handler h = new Handler();
		ShowStatusRunnable runnable = new ShowStatusRunnable(this);
		// The no-argument Handler binds to the calling thread's looper, so the runnable runs on
		// the main thread 360 ms after the view is created.
		h.postDelayed(runnable, 360L);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling keeps a status query from reaching onPostExecute after the fragment is gone.
		cancelSaveTask();
	}

	@Override
	public void changeNight() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_top_tv_right:
			// iset must implement EmailSettingCallback, or the cast throws ClassCastException.
			// When iset is null, the tap does nothing.
			if (iset != null)
				((EmailSettingCallback) iset).onChangeEmail();
			break;
		default:
			break;
		}
	}
}
