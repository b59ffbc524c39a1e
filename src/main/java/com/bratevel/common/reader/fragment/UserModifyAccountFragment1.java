/*
 * Changes the account's phone number. It shows the current number from stored user info and takes
 * the current password, a new 11-character number and an SMS code. Get-code validates the number,
 * disables the button behind an SmsCountdownTimer and runs an AccountCheckTask. Commit validates
 * every field and runs a ModifyAccountTask with an MD5 of the password behind a loading dialog.
 * Two static helpers start a ResendCodeTask or restore the get-code button for callers holding the
 * fragment, and onDestroy cancels all three tasks.
 */
package com.bratevel.common.reader.fragment;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.SmsCodeObserver;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

/**
 * 修改帐户（手机号）
 *
 */
public class UserModifyAccountFragment1 extends BaseNewSwipeFragment implements
		View.OnClickListener, TextWatcher {

	@Override
	public final View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_user_modify_account,null);
	}

	private MyNormalTextView phoneTextView;
	private EditText pwdEdit;
	EditText newPhoneEdit;
	private EditText verifyEdit;
	MyNormalTextView getCodeView;
	private MyNormalTextView commitView;

	private ImageView pwdToggleView;

	DataRepository userManager;

	private AsyncTask sendCodeTask;

	@Override
	public final void initView() {
		applyTopBar("更换号码");

		phoneTextView = findView(R.id.activity_account_change_cur_phone_number);
		getCodeView = findView(R.id.activity_account_change_getcode);
		commitView = findView(R.id.activity_account_change_commit_tv);
		commitView.setOnClickListener(this);
		getCodeView.setOnClickListener(this);
		pwdEdit = findView(R.id.activity_account_change_cur_pwd_et);
		pwdEdit.addTextChangedListener(this);
		newPhoneEdit = findView(R.id.activity_account_change_et_new_phone_number);
		newPhoneEdit.addTextChangedListener(this);
		verifyEdit = findView(R.id.activity_account_change_verify);
		verifyEdit.addTextChangedListener(this);
		pwdToggleView = findView(R.id.activity_account_change_control_pwd);
		pwdToggleView.setOnClickListener(this);

		pwdPicView = findView(R.id.picPwdIv01);
		phonePicView = findView(R.id.picPwdIv02);
		verifyPicView = findView(R.id.picPwdIv03);
		pwdPicView.setMaskedResource(R.drawable.ic_register_pwd, true);
		phonePicView.setMaskedResource(R.drawable.ic_register_name, true);
		verifyPicView.setMaskedResource(R.drawable.ic_verify_code, true);

		userManager = DataRepository.getInstance(activity);

		smsHelper = new LoadingDialog(activity);
		countdownTimer = new SmsCountdownTimer(this);

		// info.tel is appended after the localized label. info is used without a null check, so
		// stored user info must be present here.
		UserInfo info = AppPrefs.getUserInfo(activity);
		phoneTextView.setText(activity.getResources().getString(R.string.cur_phone_number)
				+ info.tel);

		// Guarded so that repeated initView calls register only one observer, which is removed in
		// onDestroy.
		if (smsObserver == null) {
			smsObserver = new SmsCodeObserver(activity, new Handler(), verifyEdit);
			activity.getContentResolver().registerContentObserver(
					Uri.parse("content://sms/"),
					true,
					smsObserver
			);
		}
	}

	SmsCountdownTimer countdownTimer;
	LoadingDialog smsHelper;
	private AsyncTask submitTask;

	/**
	 * Started only through startResendTask, which cancels any previous one first.
	 */
	AsyncTask resendTask;

	private boolean passwordVisible;

	@Override
	public final void initData() {
	}

	@Override
	public final void refreshTheme() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_account_change_control_pwd:
			if (passwordVisible == false) {
				pwdEdit.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				pwdToggleView.setImageResource(R.drawable.ic_hide_pwd);
			} else {
				pwdEdit.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				pwdToggleView.setImageResource(R.drawable.ic_show_pwd);
			}
			passwordVisible = !passwordVisible;
			pwdEdit.postInvalidate();
			// 切换后将EditText光标置于末尾
			CharSequence charSequence = pwdEdit.getText();
			if (pwdEdit.getText().toString().length() > 0) {
				if (charSequence instanceof Spannable) {
					Spannable spanText = (Spannable) charSequence;
					Selection.setSelection(spanText, charSequence.length());
				}
			}
			break;
		case R.id.activity_account_change_getcode:
			// Only the trimmed length is checked, with no digit check. For example, "13800138000"
			// (11 characters) passes and a 10-digit number gets the format error.
			String phone = newPhoneEdit.getText().toString().trim();
			if (phone.length() == 0) {
				AppUtils.showToastByResId(activity,
						R.string.tip_phone_empty);
				return;
			} else if (phone.length() != 11) {
				AppUtils.showToastByResId(activity,
						R.string.tip_phone_format_error);
				return;
			}
			// The label is set by hand before the timer starts. resetGetCodeView later restores
			// "获取验证码" and re-enables the button.
			getCodeView.setText("100秒重新获取");
			getCodeView.setEnabled(false);
			countdownTimer.start();

			// A previous send is cancelled so that only one check task is held at a time.
			cancelSendCodeTask();
			sendCodeTask = new AccountCheckTask(this, phone);
			sendCodeTask.execute(new Void[0]);
			break;
		case R.id.activity_account_change_commit_tv:
			String pwd = pwdEdit.getText().toString();
			String phone2 = newPhoneEdit.getText().toString();
			String code = verifyEdit.getText().toString();
			boolean flag = true;
			// The order is: password empty, shorter than 6, longer than 30, phone empty, not 11
			// characters, code empty, and only the first failure is shown. Unlike get-code, the
			// phone is not trimmed here. So "13800138000 " with a trailing space passes get-code
			// as 11 characters but fails here as 12.
			if (pwd.length() == 0) {
				flag = false;
				AppUtils.showToastByResId(activity,
						R.string.tip_password_empty);
			} else if (pwd.length() < 6) {
				flag = false;
				AppUtils.showToastByResId(activity,
						R.string.tip_password_length_short_error);
			} else if (pwd.length() > 30) {
				flag = false;
				AppUtils.showToastByResId(activity,
						R.string.tip_password_length_long_error);
			} else if (phone2.length() == 0) {
				flag = false;
				AppUtils.showToastByResId(activity,
						R.string.tip_phone_empty);
			} else if (phone2.length() != 11) {
				flag = false;
				AppUtils.showToastByResId(activity,
						R.string.tip_phone_format_error);
			} else if (code.length() == 0) {
				flag = false;
				AppUtils.showToastByResId(activity,
						R.string.tip_verify_code_empty);
			}
			if (flag) {
				// Only the MD5 of the password is sent, while the new number and the code go as
				// typed.
				String md5Pwd = AppUtils.md5(pwdEdit.getText().toString());
				String newPhone = newPhoneEdit.getText().toString();
				String verifyCode = verifyEdit.getText().toString();
				cancelSubmitTask();
				smsHelper.show();
				submitTask = new ModifyAccountTask(this, md5Pwd,
						newPhone, verifyCode);
				submitTask.execute(new Void[0]);
			}
			break;
		}
	}

	@Override
	public void onDestroy() {
		cancelSendCodeTask();
		cancelSubmitTask();
		cancelResendTask();
		super.onDestroy();
		if ((smsObserver != null)) {
			activity.getContentResolver().unregisterContentObserver(smsObserver);
		}
	}

	/**
	 * Cancels any resend still running before starting a new one, so resendTask holds at most one.
	 */
	static void startResendTask(UserModifyAccountFragment1 fragment) {
		fragment.cancelResendTask();
		fragment.resendTask = new ResendCodeTask(fragment);
		fragment.resendTask.execute(new Void[0]);
	}

	// 恢复获取验证码按钮
	static void resetGetCodeView(UserModifyAccountFragment1 fragment) {
		fragment.getCodeView.setEnabled(true);
		fragment.getCodeView.setText("获取验证码");
	}

	/**
	 * Cancels with interruption if a task is present and always clears the field. The other two
	 * cancel helpers follow the same pattern.
	 */
	final void cancelResendTask() {
		if (resendTask != null) {
			resendTask.cancel(true);
		}
		resendTask = null;
	}

	private void cancelSubmitTask() {
		if (submitTask != null) {
			submitTask.cancel(true);
		}
		submitTask = null;
	}

	private void cancelSendCodeTask() {
		if (sendCodeTask != null) {
			sendCodeTask.cancel(true);
		}
		sendCodeTask = null;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String mobile = s.toString();
		// Drives only the button style: a password of 6 to 30 characters plus a non-empty number
		// and code give red. The 11-character rule is left to onClick, so a 5-digit number can
		// still show the red button.
		if (pwdEdit.getText().toString().length() < 6
				|| pwdEdit.getText().toString().length() > 30
				|| newPhoneEdit.getText().toString().length() == 0
				|| verifyEdit.getText().toString().length() == 0) {
			commitView.setBackgroundResource(R.drawable.btn_grey_selector);
		} else {
			commitView.setBackgroundResource(R.drawable.btn_red_selector);
		}
		// The eye icon appears only when the password has text.
		if (pwdEdit.getText().toString().length() > 0) {
			pwdToggleView.setVisibility(View.VISIBLE);
		} else {
			pwdToggleView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	private SmsCodeObserver smsObserver;

	private MyMaskImageView verifyPicView;
	private MyMaskImageView phonePicView;

	private MyMaskImageView pwdPicView;

}
