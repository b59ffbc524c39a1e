/*
 * Lets the user move the account to a new phone number, showing the current one taken from
 * ThemeUtil.getUserInfo. Commit checks the current password, the new number and the code in that
 * order, then starts a ModifyAccountTask with the password passed through ToastUtil.encrypt, the
 * number and the code. Get-code checks the number, disables its button with a 100-second label,
 * starts the CountdownTimer and runs a GetCodeTask; two static helpers let collaborators restart
 * the SendCodeTask and restore the button. Text watchers recolour commit and show the password
 * toggle, an SMS observer is given the code field, and onDestroy cancels all three tasks before
 * unregistering that observer.
 */
package com.bratevel.common.reader.fragment;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.manager.AccountManager;
import com.bratevel.common.util.DataLoader;
import com.bratevel.common.util.SmsObserver;
import com.bratevel.common.util.ThemeUtil;
import com.bratevel.common.util.ToastUtil;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

/**
 * 更换绑定的手机号码
 */
public class UserModifyAccountFragment extends BaseNewFragment implements
		TextWatcher, View.OnClickListener {
	private View rootView;

	private EditText curPwdEdit;
	private EditText newPhoneEdit;
	private EditText verifyCodeEdit;
	private ImageView showPwdIcon;

	private SmsObserver smsObserver;

	private MyNormalTextView curPhoneText;
	MyNormalTextView getCodeButton;
	private MyNormalTextView commitButton;

	/**
	 * False means the current password is masked; flipped by each tap on the toggle icon.
	 */
	private boolean passwordVisible;

	DataLoader loadingHelper;

	/**
	 * Built once in onCreateView with this fragment and started on each accepted get-code click.
	 */
	CountdownTimer countdownTimer;

	/**
	 * Each of the three task fields has its own cancel method that cancels the task and then nulls
	 * the field.
	 */
	private AsyncTask getCodeTask;
	private AsyncTask commitTask;
	AsyncTask sendCodeTask;

	AccountManager accountManager;

	private MyMaskImageView picPwdView;
	private MyMaskImageView picNameView;
	private MyMaskImageView picVerifyView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_account_change_commit_tv:
			String curPwd = curPwdEdit.getText().toString();

			String newPhoneNumber = newPhoneEdit.getText().toString();
			String verifyCode = verifyCodeEdit.getText().toString();

			boolean canModify = true;

			// Only the first failing check shows a toast; a 7-character password with a
			// 10-character number stops at the number format check.
			if (curPwd.length() == 0) {
				ToastUtil.show(act, R.string.tip_password_empty);
				canModify = false;
			} else if (curPwd.length() < 6) {
				ToastUtil.show(act, R.string.tip_password_length_short_error);
				canModify = false;
			} else if (curPwd.length() > 30) {
				ToastUtil.show(act, R.string.tip_password_length_long_error);
				canModify = false;
			} else if (newPhoneNumber.length() == 0) {
				ToastUtil.show(act, R.string.tip_phone_empty);
				canModify = false;
			} else if (newPhoneNumber.length() != 11) {
				ToastUtil.show(act, R.string.tip_phone_format_error);
				canModify = false;
			} else if (verifyCode.length() == 0) {
				ToastUtil.show(act, R.string.tip_verify_code_empty);
				canModify = false;
			}
			if (canModify) {
				// The password is sent through ToastUtil.encrypt rather than as typed, and the two
				// other values are read again from their fields.
				String oldPwd = ToastUtil.encrypt(curPwdEdit.getText()
						.toString());
				String newPhone = newPhoneEdit.getText().toString();
				String vc = verifyCodeEdit.getText().toString();

				cancelCommitTask();
				loadingHelper.showLoading();
				commitTask = new ModifyAccountTask(this, oldPwd, newPhone, vc);

				commitTask.execute(new Void[0]);
			}
			break;
		case R.id.activity_account_change_getcode:
			// Trimmed before the length test, so a number wrapped in spaces passes and is sent
			// without them.
			String tipPhoneNumber = newPhoneEdit.getText().toString().trim();
			if (tipPhoneNumber.length() == 0) {
				ToastUtil.show(act, R.string.tip_phone_empty);
				return;
			} else if (tipPhoneNumber.length() != 11) {
				ToastUtil.show(act, R.string.tip_phone_format_error);
				return;
			}
			// The button is disabled before the timer and the request start, so a second tap
			// cannot start another countdown.
			getCodeButton.setText("100秒重新获取");
			getCodeButton.setEnabled(false);

			countdownTimer.start();

			// Any earlier code request is cancelled so only one GetCodeTask is held.
			cancelGetCodeTask();
			getCodeTask = new GetCodeTask(this, tipPhoneNumber);

			getCodeTask.execute(new Void[0]);
			break;
		case R.id.activity_account_change_control_pwd:
			if (!passwordVisible) {
				curPwdEdit
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				showPwdIcon.setImageResource(R.drawable.ic_hide_pwd);
			} else {
				curPwdEdit
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				showPwdIcon.setImageResource(R.drawable.ic_show_pwd);
			}
			passwordVisible = !passwordVisible;
			curPwdEdit.postInvalidate();

			if (curPwdEdit.getText().toString().length() > 0) {
				CharSequence text = curPwdEdit.getText();
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					Selection.setSelection(spanText, text.length());
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing the container with false uses its layout params without attaching the view,
		// which the fragment framework does itself.
		rootView = inflater
				.inflate(R.layout.activity_user_modify_account, container, false);
		View root = rootView;

		setTopbarTitle("更换号码", root);

		curPhoneText = (MyNormalTextView) root
				.findViewById(R.id.activity_account_change_cur_phone_number);
		getCodeButton = (MyNormalTextView) root
				.findViewById(R.id.activity_account_change_getcode);
		commitButton = (MyNormalTextView) root
				.findViewById(R.id.activity_account_change_commit_tv);

		commitButton.setOnClickListener(this);

		getCodeButton.setOnClickListener(this);
		this.curPwdEdit = (EditText) root
				.findViewById(R.id.activity_account_change_cur_pwd_et);
		this.curPwdEdit.addTextChangedListener(this);
		this.newPhoneEdit = (EditText) root
				.findViewById(R.id.activity_account_change_et_new_phone_number);
		this.newPhoneEdit.addTextChangedListener(this);
		this.verifyCodeEdit = (EditText) root
				.findViewById(R.id.activity_account_change_verify);
		verifyCodeEdit.addTextChangedListener(this);

		this.showPwdIcon = (ImageView) root
				.findViewById(R.id.activity_account_change_control_pwd);
		this.showPwdIcon.setOnClickListener(this);

		this.picPwdView = (MyMaskImageView) root.findViewById(R.id.picPwdIv01);
		this.picNameView = (MyMaskImageView) root.findViewById(R.id.picPwdIv02);
		this.picVerifyView = (MyMaskImageView) root
				.findViewById(R.id.picPwdIv03);

		this.picPwdView.setMaskDrawable(R.drawable.ic_register_pwd, true);
		this.picNameView.setMaskDrawable(R.drawable.ic_register_name, true);
		this.picVerifyView.setMaskDrawable(R.drawable.ic_verify_code, true);

		accountManager = AccountManager.getInstance(act);
		loadingHelper = new DataLoader(act);
		countdownTimer = new CountdownTimer(this);

		// Expects a non-null user; the stored phone is appended to the label text.
		UserInfo user = ThemeUtil.getUserInfo(act);
		curPhoneText.setText(act.getResources().getString(
				R.string.cur_phone_number)
				+ user.phone);

		if (smsObserver == null) {
			smsObserver = new SmsObserver(act, new Handler(), verifyCodeEdit);
			act.getContentResolver().registerContentObserver(
					Uri.parse("content://sms/"), true, smsObserver);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		// All three tasks are cancelled before the base teardown, and the observer is unregistered
		// after it.
		cancelGetCodeTask();
		cancelCommitTask();
		cancelSendCodeTask();
		
		super.onDestroy();
		if (smsObserver != null) {
			act.getContentResolver().unregisterContentObserver(smsObserver);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		s.toString();

		// The number only has to be non-empty here; the 11-character rule applies only on commit.
		if (curPwdEdit.getText().toString().length() >= 6
				&& curPwdEdit.getText().toString().length() <= 30
				&& newPhoneEdit.getText().toString().length() != 0
				&& verifyCodeEdit.getText().toString().length() != 0) {
			commitButton.setBackgroundResource(R.drawable.btn_red_selector);
		} else {
			commitButton.setBackgroundResource(R.drawable.btn_grey_selector);

		}

		// INVISIBLE keeps the icon's space, so the field does not shift as text appears.
		if (curPwdEdit.getText().toString().length() > 0) {
			showPwdIcon.setVisibility(View.VISIBLE);
		} else {
			showPwdIcon.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void changeNight() {

	}
	/**
	 * Package-private so restartSendCodeTask and onDestroy can both call it.
	 */
	final void cancelSendCodeTask() {
		if (this.sendCodeTask != null) {
			this.sendCodeTask.cancel(true);
		}
		this.sendCodeTask = null;
	}

	private void cancelGetCodeTask() {
		if (this.getCodeTask != null) {
			this.getCodeTask.cancel(true);
		}
		this.getCodeTask = null;
	}

	private void cancelCommitTask() {
		if (this.commitTask != null) {
			this.commitTask.cancel(true);
		}
		this.commitTask = null;
	}

	// 取消旧任务后重新启动 sendCodeTask
	static void restartSendCodeTask(UserModifyAccountFragment fragment) {
		fragment.cancelSendCodeTask();
		fragment.sendCodeTask = new SendCodeTask(fragment);
		fragment.sendCodeTask.execute(new Void[0]);
	}

	// 恢复获取验证码按钮
	static void resetGetCodeButton(UserModifyAccountFragment fragment) {
		// Changes only the button's state and label; the CountdownTimer is not touched.
		fragment.getCodeButton.setEnabled(true);
		fragment.getCodeButton.setText("获取验证码");
	}

}
