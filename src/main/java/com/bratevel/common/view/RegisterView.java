/*
 * Builds the registration screen and manages its verification-code countdown and form submission.
 * A get-code tap with an 11-character phone starts a SendCodeTask and a one-second Timer, whose
 * CountdownTimerTask posts to a CountdownHandler. That handler writes the remaining seconds onto
 * the button and restores the button when time runs out, the request fails or the number is
 * already registered. Submitting validates the fields in order and starts a RegisterTask, which
 * reads the inputs, account service, loading dialog and callback held here.
 */
package com.bratevel.common.view;

import android.content.Context;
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
import android.widget.TextView;

import com.bratevel.common.task.TaskExecutor;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

import java.util.Timer;

public final class RegisterView implements TextWatcher, View.OnClickListener {
	/**
	 * Package-visible fields are shared with RegisterTask, SendCodeTask, CountdownTimerTask and
	 * CountdownHandler.
	 */
	Context context;
	private View rootView;
	com.bratevel.common.account.DataRepository accountService;

	com.bratevel.common.util.LoadingDialog loadingDialog;
	private AsyncTask registerTask;
	private MyMaskImageView nameIcon;
	private MyMaskImageView nicknameIcon;
	private MyMaskImageView passwordIcon;
	private MyMaskImageView verifyIcon;
	private MyMaskImageView inviteIcon;
	private MyMaskImageView inviteQrIcon;
	private ImageView passwordToggle;
	EditText passwordInput;
	private TextView commitButton;
	EditText phoneInput;
	EditText nameInput;
	EditText verifyInput;
	EditText inviteInput;
	MyNormalTextView getCodeButton;
	private boolean passwordVisible;
	RegisterCallback callback;
	// 开启倒计时
	Timer countdownTimer;
	/**
	 * Created together with this view, so messages run on the looper of the constructing thread,
	 * while the timer thread only posts to it.
	 */
	Handler handler = new CountdownHandler(this);
	/**
	 * Counted down by the timer task and reset to 100 on each get-code tap. A full run shows 100
	 * down to 1, and the next tick, at zero, restores the button.
	 */
	int countdownSeconds = 100;

	public RegisterView(Context context, RegisterCallback callback) {
		this.context = context;
		this.callback = callback;
		rootView = LayoutInflater.from(this.context).inflate(
				R.layout.view_user_register, null);
		phoneInput = (EditText) rootView.findViewById(R.id.activity_register_et_email);
		nameInput = (EditText) rootView.findViewById(R.id.activity_register_et_name);
		passwordInput = (EditText) rootView.findViewById(R.id.activity_register_pwd_et);
		verifyInput = (EditText) rootView.findViewById(R.id.activity_register_verify);
		inviteInput = (EditText) rootView.findViewById(R.id.activity_register_et_invitecode);
		commitButton = (TextView) rootView.findViewById(R.id.activity_register_commit_tv);
		getCodeButton = (MyNormalTextView) rootView.findViewById(R.id.activity_register_getcode);
		inviteQrIcon = (MyMaskImageView) rootView.findViewById(R.id.activity_register_iv_invitecode);
		inviteQrIcon.setMaskedResource(R.drawable.ic_qrcode_red, true);
		nameIcon = (MyMaskImageView) rootView.findViewById(R.id.activity_register_pic_name);
		nicknameIcon = (MyMaskImageView) rootView.findViewById(R.id.activity_register_pic_nickname);
		passwordIcon = (MyMaskImageView) rootView.findViewById(R.id.activity_register_pic_pwd);
		verifyIcon = (MyMaskImageView) rootView.findViewById(R.id.activity_register_pic_verify_code);
		inviteIcon = (MyMaskImageView) rootView.findViewById(R.id.activity_register_pic_invite);
		nameIcon.setMaskedResource(R.drawable.ic_register_name, true);
		nicknameIcon.setMaskedResource(R.drawable.ic_nickname, true);
		passwordIcon.setMaskedResource(R.drawable.ic_register_pwd, true);	
		verifyIcon.setMaskedResource(R.drawable.ic_verify_code, true);
		inviteIcon.setMaskedResource(R.drawable.ic_register_invite, true);
		inviteQrIcon.setOnClickListener(this);
		commitButton.setOnClickListener(this);	
		getCodeButton.setOnClickListener(this);
		nameInput.addTextChangedListener(new com.bratevel.common.adapter.MaxBytesTextWatcher(nameInput));
		phoneInput.addTextChangedListener(this);
		nameInput.addTextChangedListener(this);
		passwordInput.addTextChangedListener(this);
		verifyInput.addTextChangedListener(this);
		inviteInput.addTextChangedListener(this);
		// The toggle reuses the control-password id from the login layout, and onClick matches it
		// below.
		passwordToggle = (ImageView) rootView.findViewById(R.id.activity_login_iv_control_pwd);
		passwordToggle.setOnClickListener(this);
		loadingDialog = new com.bratevel.common.util.LoadingDialog(this.context);
		accountService = com.bratevel.common.account.DataRepository.getInstance(this.context);	
	}

	public View getView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_register_getcode:
			// The countdown is reset to 100 even when the phone check below fails.
			countdownSeconds = 100;
			String phone = phoneInput.getText().toString().trim();
			// Only a length of exactly 11 is checked. On success the code request runs through
			// TaskExecutor, the timer fires at once and then every 1000 ms, and the button stays
			// disabled and greyed until the handler restores it.
			if (phone.trim().length() == 11) {
				TaskExecutor.execute(new SendCodeTask(this, phone));	
				countdownTimer = new Timer();						
				countdownTimer.schedule(new CountdownTimerTask(this), 0, 1000);
				getCodeButton.setEnabled(false);
				setGetCodeColor(R.color.read_day_line);
			} else {
				com.bratevel.common.util.AppUtils.showToast(context, "手机号码不正确!");
				// Returning early leaves the button enabled and starts no timer.
				return;
			}			
			break;
		case R.id.activity_login_iv_control_pwd:
			// Plain text pairs with the hide icon and masked text with the show icon, and the flag
			// flips after each tap.
			if (!passwordVisible) {
				passwordInput.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				passwordToggle.setImageResource(R.drawable.ic_hide_pwd);
			} else {
				passwordInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				passwordToggle.setImageResource(R.drawable.ic_show_pwd);
			}
			passwordVisible = !passwordVisible;
			passwordInput.postInvalidate();
			// Change cursor to the end of text.
			CharSequence text = passwordInput.getText();
			// Only non-empty Spannable text has its selection moved.
			if (passwordInput.getText().toString().length() > 0) {
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					Selection.setSelection(spanText, text.length());
				}
			}
			break;
		case R.id.activity_register_commit_tv:
			// The checks stop at the first failure, in this order: empty phone, phone length not
			// 11, empty password, password under 6 or over 30 characters, empty code. The invite
			// code is not checked. For example, a 5-character password shows only the
			// short-password tip.
			boolean isEffect = true;
			String password = passwordInput.getText().toString();
			String phone2 = phoneInput.getText().toString();
			String verifycode = verifyInput.getText().toString();
			// 判断邮箱
			if (phone2.length() == 0) {
				com.bratevel.common.util.AppUtils.showToastByResId(context, R.string.tip_phone_empty);
				isEffect = false;
			} else if (phone2.length() != 11) {
				com.bratevel.common.util.AppUtils.showToastByResId(context, R.string.tip_phone_format_error);
				isEffect = false;
			} else if (password.length() == 0) {
				com.bratevel.common.util.AppUtils.showToastByResId(context, R.string.tip_password_empty);
				isEffect = false;
			} else if (password.length() < 6) {
				com.bratevel.common.util.AppUtils.showToastByResId(context, R.string.tip_password_length_short_error);
				isEffect = false;
			} else if (password.length() > 30) {
				com.bratevel.common.util.AppUtils.showToastByResId(context, R.string.tip_password_length_long_error);
				isEffect = false;
			} else if (verifycode.length() == 0) {
				com.bratevel.common.util.AppUtils.showToastByResId(context, R.string.tip_verify_code_empty);
				isEffect = false;
			} 
			// Any earlier task is cancelled before the loading dialog and a new RegisterTask
			// start.
			if (isEffect) {
				if (registerTask != null) {
					registerTask.cancel(true);
				}
				registerTask = null;
				loadingDialog.show();
				registerTask = new RegisterTask(this);
				registerTask.execute();
			}
			break;			
		case R.id.activity_register_iv_invitecode:
			// Opens the capture screen, passing 85 and 0 through unchanged.
			com.bratevel.common.util.ActivityNavigator.openCapture(context, 85, 0);
			break;
		default:
			break;
		}		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String string = s.toString();
		// The colour is only a hint: red needs a password of 6 to 30 characters plus a non-empty
		// phone and code. A click goes through the commit checks regardless.
		if (passwordInput.getText().toString().length() >= 6 && passwordInput.getText().toString().length() <= 30 && phoneInput.getText().toString().length() != 0 && verifyInput.getText().toString().length() != 0 ) {
			this.commitButton.setBackgroundResource(R.drawable.btn_red_selector);
		} else {
			this.commitButton
					.setBackgroundResource(R.drawable.btn_grey_selector);
		}
		// INVISIBLE keeps the toggle's space, so the row does not shift.
		if (passwordInput.getText().toString().length() > 0) {
			passwordToggle.setVisibility(View.VISIBLE);
		} else {
			passwordToggle.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * Replacing the invite text also runs this view's watcher, which refreshes the commit button
	 * colour.
	 */
	public void setInviteCode(String code) {
		this.inviteInput.setText(code);
	}
	
	/**
	 * Exposes the verification field so that a caller can fill in or read the code.
	 */
	public EditText getVerifyInput() {
		return verifyInput;
	}
	
	/**
	 * Takes a colour resource id, not a colour value, and resolves it through the context's
	 * resources.
	 */
	void setGetCodeColor(int color) {
		getCodeButton.setTextColor(context.getResources().getColor(color));
	}
}
