/*
 * Lets a user reset a forgotten password with an account (phone or email), an SMS code and a new
 * password. Get-code starts a code request on TaskExecutor and a one-second Timer, then disables
 * the button. The nested handler shows the countdown field as seconds left, and once it reaches
 * zero or less it re-enables the button. Commit validates the fields and runs a ForgetPwdTask
 * behind a loading dialog. A text watcher keeps the commit style and the password eye icon in step
 * with the fields, and an SMS content observer feeds the code field from initView until onDestroy.
 */
package com.bratevel.common.reader.fragment;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.permission.helper.PermissionManager;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.PermissionConstants;
import com.bratevel.common.util.SmsCodeObserver;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

import java.lang.ref.WeakReference;
import java.util.Timer;

/**
 * 忘记密码
 *
 */
public abstract class UserForgetPwdFragment1 extends BaseNewSwipeFragment implements
		View.OnClickListener, TextWatcher {

	private EditText emailEdit;
	private EditText passwordEdit;
	private EditText verifyEdit;
	private TextView commitView;
	MyNormalTextView getCodeView;
	private MyNormalTextView phoneServiceView;

	/**
	 * Updates the get-code button from the fragment's countdown field. It holds the fragment
	 * through a WeakReference, so a pending message does not keep the fragment reachable, and once
	 * the fragment is collected its messages are ignored.
	 */
	private static class CountdownHandler extends Handler {
		WeakReference<UserForgetPwdFragment1> fragmentRef;

		CountdownHandler(UserForgetPwdFragment1 fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			UserForgetPwdFragment1 outer = fragmentRef.get();
			if (outer != null) {
				// 倒计时中
				if (outer.countdown > 0) {
					outer.getCodeView.setText(outer.countdown + "秒重新获取");
				} else { // 倒计时完毕
					outer.getCodeView.setEnabled(true);
					resetGetCodeColor(outer);
					outer.countdownTimer.cancel();
					outer.countdownTimer = null;
					outer.countdown = 99;
					outer.getCodeView.setText("重新获取");
				}
			}
		}
	}

	Handler handler = new CountdownHandler(this);

	private void setGetCodeTextColor(int resId) {
		getCodeView.setTextColor(activity.getResources().getColor(resId));
	}

	/**
	 * Restores the white label colour that get-code replaces with R.color.read_day_line while the
	 * button is disabled.
	 */
	static void resetGetCodeColor(UserForgetPwdFragment1 fragment) {
		fragment.setGetCodeTextColor(R.color.white);
	}

	LoadingDialog smsHelper;
	/**
	 * Holds the seconds left that the handler reads. Get-code sets it to 100, and the handler puts
	 * it back to 99 when the countdown finishes.
	 */
	int countdown = 99;
	Timer countdownTimer;

	DataRepository userManager;

	private AsyncTask submitTask;

	@Override
	public final View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_user_forget_pwd, null);
	}

	/**
	 * Subclasses decide what follows a successful reset, given the account and password.
	 */
	public abstract void onResetSuccess(String account, String password);

	@Override
	public final void initView() {
		emailEdit = findView(R.id.activity_register_et_email);
		passwordEdit = findView(R.id.activity_register_pwd_et);
		verifyEdit = findView(R.id.activity_register_verify);
		commitView = findView(R.id.activity_register_commit_tv);
		getCodeView = findView(R.id.activity_register_getcode);
		phoneServiceView = findView(R.id.activity_register_phone_service);
		phoneServiceView.setOnClickListener(this);
		commitView.setOnClickListener(this);
		getCodeView.setOnClickListener(this);
		emailEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);
		verifyEdit.addTextChangedListener(this);
		passwordToggleView = findView(R.id.activity_login_iv_control_pwd);
		passwordToggleView.setOnClickListener(this);

		namePicView = findView(R.id.activity_register_pic_name);
		verifyPicView = findView(R.id.activity_register_pic_verify_code);
		pwdPicView = findView(R.id.activity_register_pic_pwd);
		namePicView.setMaskedResource(R.drawable.ic_register_name, true);
		pwdPicView.setMaskedResource(R.drawable.ic_register_pwd, true);
		verifyPicView.setMaskedResource(R.drawable.ic_verify_code, true);
		applyTopBar("忘记密码");
		smsHelper = new LoadingDialog(activity);
		userManager = DataRepository.getInstance(activity);

		// The null check means a repeated initView call does not register a second observer on the
		// SMS provider. The one registered here is removed in onDestroy.
		if (smsObserver == null) {
			smsObserver = new SmsCodeObserver(activity, new Handler(), verifyEdit);
			activity.getContentResolver().registerContentObserver(
					Uri.parse("content://sms/"),
					true,
					smsObserver
			);
		}
	}

	/**
	 * False while the password is masked. Each tap on the eye icon flips it and swaps the
	 * transformation method to match.
	 */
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
		case R.id.activity_register_commit_tv:
			String pwd = passwordEdit.getText().toString();
			String email = emailEdit.getText().toString();

			String verifyCode = verifyEdit.getText().toString();
			boolean flag = true;
			// Checks run in a fixed order, and only the first failure is toasted: empty account,
			// empty code, empty password, then length. For example, a 5-character password gives
			// the short error, 31 characters give the long error, and 6 to 30 characters pass.
			if (email.length() == 0) {
				flag = false;
				AppUtils.showToastByResId(activity,
						R.string.tip_phone_and_email_empty);
			} else if (verifyCode.length() == 0) {
				flag = false;
				AppUtils.showToastByResId(activity,
						R.string.tip_verify_code_empty2);
			} else if (pwd.length() == 0) {
				flag = false;
				AppUtils.showToastByResId(activity,
						R.string.tip_new_password_empty);
			} else if (pwd.length() < 6) {
				flag = false;
				AppUtils.showToastByResId(activity,
						R.string.tip_password_length_short_error);
			} else if (pwd.length() > 30) {
				flag = false;
				AppUtils.showToastByResId(activity,
						R.string.tip_password_length_long_error);
			}
			if (flag) {
				// Any earlier submit still running is cancelled before the new task starts, so
				// only the latest request is held. The password is passed on exactly as typed,
				// with no hashing.
				cancelSubmitTask();
				smsHelper.show();
				submitTask = new ForgetPwdTask(this, email, verifyCode, pwd);
				submitTask.execute(new Void[0]);
			}
			break;
		case R.id.activity_register_phone_service:
			new CallDialogListener(this, activity).showCommit(
					"确定要拨打客服电话吗？", "确定", "取消", true);
			break;
		case R.id.activity_register_getcode:
			// The account is trimmed here but not in commit, so input of only spaces counts as
			// empty and stops the request.
			String email2 = emailEdit.getText().toString().trim();
			if (TextUtils.isEmpty(email2)) {
				AppUtils.showToast(activity, "请输入手机号码或邮箱");
				return;
			}
			// Permission is only requested here. The code request and the countdown below go ahead
			// without waiting for the user's answer.
			if (!PermissionConstants.hasPermission(getActivity(), PermissionConstants.smsPermission)) {
				PermissionManager.getInstance().requestPermissionsIfNecessary(this, PermissionConstants.smsPermission, null);
			}
			countdown = 100;
			final String finalEmail2 = email2;
			TaskExecutor.execute(new SendCodeRunnable(this,finalEmail2));
			// A fresh Timer runs CountdownTask at once and then every 1000 ms. Disabling the
			// button below means no second Timer is started until the handler re-enables it.
			countdownTimer = new Timer();
			countdownTimer.schedule(new CountdownTask(this), 0, 1000);
			getCodeView.setEnabled(false);
			setGetCodeTextColor(R.color.read_day_line);
			break;
		case R.id.activity_login_iv_control_pwd:
			if (passwordVisible == false) {
				passwordEdit
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				passwordToggleView.setImageResource(R.drawable.ic_hide_pwd);
			} else {
				passwordEdit
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				passwordToggleView.setImageResource(R.drawable.ic_show_pwd);
			}
			passwordVisible = !passwordVisible;
			passwordEdit.postInvalidate();
			// 切换后将EditText光标置于末尾
			CharSequence charSequence = passwordEdit.getText();
			if (passwordEdit.getText().toString().length() > 0) {
				// Only a Spannable text can carry a selection, so other CharSequence types are
				// left as they are.
				if (charSequence instanceof Spannable) {
					Spannable spanText = (Spannable) charSequence;
					Selection.setSelection(spanText, charSequence.length());
				}
			}
			break;
		}
	}

	@Override
	public void onDestroy() {
		// The submit task and the countdown Timer are stopped before the superclass teardown, and
		// the SMS observer is unregistered after it.
		cancelSubmitTask();
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
		if ((smsObserver != null)) {
			activity.getContentResolver().unregisterContentObserver(smsObserver);
		}
	}

	/**
	 * Cancels with interruption if a task exists and clears the field either way, so repeated
	 * calls do nothing further.
	 */
	private void cancelSubmitTask() {
		if (submitTask != null) {
			submitTask.cancel(true);
		}
		submitTask = null;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards each permission result to PermissionManager, which issued the request in
		// onClick.
		PermissionManager.getInstance().notifyPermissionsChange(permissions, grantResults);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String mobile = s.toString();
		// Only the button style changes here; the red look needs a password of 6 to 30 characters,
		// a non-empty account and a non-empty code. Clicks are still checked in onClick.
		if (passwordEdit.getText().toString().length() < 6
				|| passwordEdit.getText().toString().length() > 30
				|| emailEdit.getText().toString().length() == 0
				|| verifyEdit.getText().toString().length() == 0) {
			commitView.setBackgroundResource(R.drawable.btn_grey_selector);
		} else {
			commitView.setBackgroundResource(R.drawable.btn_red_selector);
		}
		// The eye icon is shown only while the password has text. INVISIBLE keeps its space in the
		// layout.
		if (passwordEdit.getText().toString().length() > 0) {
			passwordToggleView.setVisibility(View.VISIBLE);
		} else {
			passwordToggleView.setVisibility(View.INVISIBLE);
		}
	}

	private ImageView passwordToggleView;

	@Override
	public void afterTextChanged(Editable s) {

	}

	private MyMaskImageView pwdPicView;
	private MyMaskImageView verifyPicView;
	private MyMaskImageView namePicView;

	private SmsCodeObserver smsObserver;
}
