/*
 * Runs a password-reset form: the user enters an account, a verification code and a new password,
 * and commit checks them in turn and then starts a ResetPwdTask with the three values after
 * showing the loading indicator. The get-code button runs a SendCodeRunnable on TaskExecutor,
 * schedules a CountdownTask every second on a new Timer, and disables itself with a dimmed text
 * colour that resetGetCodeColor later turns back to white. Text watchers on all three fields
 * recolour the commit button and show the password toggle only while a password is typed. An SMS
 * content observer built in onCreateView is given the code field, and onDestroy cancels the
 * pending commit task and the timer and unregisters that observer.
 */
package com.bratevel.common.reader.fragment;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.manager.AccountManager;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.util.DataLoader;
import com.bratevel.common.util.SmsObserver;
import com.bratevel.common.util.ToastUtil;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

import java.util.Timer;

/**
 * 忘记密码
 */
abstract public class UserForgetPwdFragment extends BaseNewFragment implements TextWatcher,
		View.OnClickListener {

	private View rootView;

	private EditText accountEdit;
	private EditText passwordEdit;
	private EditText verifyCodeEdit;
	private TextView commitView;
	private ImageView showPwdIcon;

	/**
	 * False means the password is masked; each tap on the toggle icon flips it after swapping the
	 * transformation method.
	 */
	private boolean passwordVisible;

	MyNormalTextView getCodeButton;
	private MyNormalTextView phoneServiceButton;

	private SmsObserver smsObserver;

	private MyMaskImageView picNameView;
	private MyMaskImageView picVerifyView;
	private MyMaskImageView picPwdView;

	/**
	 * A new Timer is made on every accepted get-code click; onDestroy cancels whichever one is
	 * current.
	 */
	Timer countdownTimer;

	DataLoader loadingHelper;
	AccountManager accountManager;

	/**
	 * Holds the one reset request in flight; cancelCommitTask clears it before a new one starts
	 * and on destroy.
	 */
	private AsyncTask commitTask;

	/**
	 * Left to subclasses; no method in this class calls it directly.
	 */
	public abstract void resetPassword(String ac, String pw);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_register_commit_tv:
			String pw = passwordEdit.getText().toString();
			String ac = accountEdit.getText().toString();
			String vc = verifyCodeEdit.getText().toString();

			// Checks run in order and only the first failure shows a toast, so an empty account
			// with a 3-character password reports only the empty account.
			boolean canReset = true;

			if (ac.length() == 0) {
				ToastUtil.show(act, R.string.tip_phone_and_email_empty);
				canReset = false;
			} else if (vc.length() == 0) {
				ToastUtil.show(act, R.string.tip_verify_code_empty2);
				canReset = false;
			} else if (pw.length() == 0) {
				ToastUtil.show(act, R.string.tip_new_password_empty);
				canReset = false;
			} else if (pw.length() < 6) {
				ToastUtil.show(act, R.string.tip_password_length_short_error);
				canReset = false;
			} else if (pw.length() > 30) {
				ToastUtil.show(act, R.string.tip_password_length_long_error);
				canReset = false;
			}

			if (canReset) {
				// Any earlier request is cancelled first so two reset tasks never run side by
				// side.
				cancelCommitTask();
				loadingHelper.showLoading();
				commitTask = new ResetPwdTask(this, ac, vc, pw);
				commitTask.execute(new Void[0]);
			}
			break;
		case R.id.activity_register_getcode:
			 // Trimmed before the test, so an account of only spaces counts as empty and returns
			 // before any countdown or request starts.
			 if (TextUtils.isEmpty(accountEdit.getText().toString().trim())) {
		            ToastUtil.show(act,"请输入手机号码或邮箱");
		            return;
		        }
			countdown = 100;
			String phone = accountEdit.getText().toString().trim();
			TaskExecutor.execute(new SendCodeRunnable(this, phone));
			countdownTimer = new Timer();
			// Delay 0 makes the first tick run at once, then every 1000 ms.
			countdownTimer.schedule(new CountdownTask(this), 0, 1000);
			// The button stays disabled and dimmed until it is re-enabled elsewhere;
			// resetGetCodeColor restores only the white text.
			getCodeButton.setEnabled(false);
			setTextColorRes(R.color.read_day_line);
			break;
		case R.id.activity_register_phone_service:
			// call phone
			new ServiceCallDialog(this, act).show("确定要拨打客服电话吗？", "确定", "取消", true);
			break;
		case R.id.activity_login_iv_control_pwd:
			// HideReturnsTransformationMethod shows the password as plain text;
			// PasswordTransformationMethod masks it again, and the icon is switched to match.
			if (!passwordVisible) {
				passwordEdit
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				showPwdIcon.setImageResource(R.drawable.ic_hide_pwd);
			} else {
				passwordEdit
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				showPwdIcon.setImageResource(R.drawable.ic_show_pwd);
			}
			passwordVisible = !passwordVisible;
			passwordEdit.postInvalidate();

			// Puts the caret back at the end of the text after the switch; an empty field is
			// skipped.
			if (passwordEdit.getText().toString().length() > 0) {
				CharSequence text = passwordEdit.getText();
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
		rootView = inflater.inflate(R.layout.activity_user_forget_pwd, null);
		 accountEdit = (EditText) rootView
					.findViewById(R.id.activity_register_et_email);
			passwordEdit = (EditText) rootView
					.findViewById(R.id.activity_register_pwd_et);
			verifyCodeEdit = (EditText) rootView
						.findViewById(R.id.activity_register_verify);
		commitView = (TextView) rootView
				.findViewById(R.id.activity_register_commit_tv);

		getCodeButton = (MyNormalTextView) rootView
				.findViewById(R.id.activity_register_getcode);

		phoneServiceButton = (MyNormalTextView) rootView
				.findViewById(R.id.activity_register_phone_service);

		phoneServiceButton.setOnClickListener(this);
		commitView.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);

		accountEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);
		verifyCodeEdit.addTextChangedListener(this);

		showPwdIcon = (ImageView) rootView
				.findViewById(R.id.activity_login_iv_control_pwd);
		showPwdIcon.setOnClickListener(this);

		picNameView = (MyMaskImageView) rootView
				.findViewById(R.id.activity_register_pic_name);
		picVerifyView = (MyMaskImageView) rootView
				.findViewById(R.id.activity_register_pic_verify_code);
		picPwdView = (MyMaskImageView) rootView
				.findViewById(R.id.activity_register_pic_pwd);

		picNameView.setMaskDrawable(R.drawable.ic_register_name, true);
		picPwdView.setMaskDrawable(R.drawable.ic_register_pwd, true);
		picVerifyView.setMaskDrawable(R.drawable.ic_verify_code, true);

		setTopbarTitle("忘记密码", rootView);

		loadingHelper = new DataLoader(act);
		this.accountManager = AccountManager.getInstance(act);

		if (smsObserver == null) {
			smsObserver = new SmsObserver(act, new Handler(), verifyCodeEdit);
			act.getContentResolver().registerContentObserver(
					Uri.parse("content://sms/"), true, smsObserver);
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		// Stops the request and the timer before the base teardown; the observer is unregistered
		// after it.
		cancelCommitTask();
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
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
		
		// The commit button turns red only when the password has 6 to 30 characters and the
		// account and code are both non-empty.
		if(passwordEdit.getText().toString().length() >=6&&
				passwordEdit.getText().toString().length()<=30&&
				accountEdit.getText().toString().length() !=0 && 
				verifyCodeEdit.getText().toString().length()!=0){
			commitView.setBackgroundResource(R.drawable.btn_red_selector);
		}else{
			commitView.setBackgroundResource(R.drawable.btn_grey_selector);
			
		}
		// INVISIBLE rather than GONE keeps the icon's space in the layout, so the field does not
		// shift as text appears.
		if (passwordEdit.getText().toString().length() > 0) {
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
	 * cancel(true) may interrupt the running background work; the field is nulled either way, so a
	 * second call does nothing.
	 */
	private void cancelCommitTask() {
		if (this.commitTask != null) {
			this.commitTask.cancel(true);
		}
		this.commitTask = null;
	}

	Handler handler = new ForgetPwdHandler(this);
	/**
	 * Resolves the colour resource through the host activity's resources and applies it to the
	 * get-code label.
	 */
	final void setTextColorRes(int resId) {
		getCodeButton.setTextColor(act.getResources().getColor(resId));
	}

	// 恢复获取验证码按钮的文字颜色
	static void resetGetCodeColor(UserForgetPwdFragment fragment) {
		fragment.setTextColorRes(R.color.white);
	}

	/**
	 * Each get-code click sets this to 100 before the new timer starts.
	 */
	int countdown = 99;
}
