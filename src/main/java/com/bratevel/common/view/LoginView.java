/*
 * Builds the password-login screen from its layout and wires up its fields, buttons and sign-on
 * icons. Text changes in the account and password fields update the login button's background and
 * the password toggle. A tap on the login button validates input, hashes the password with md5 and
 * starts a LoginTask. That task reads the account service, loading dialog, context and callback
 * fields held here. The account name last stored in preferences is filled in when the view is
 * built.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.Html;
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

import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

public final class LoginView implements TextWatcher, View.OnClickListener {
	/**
	 * Package-visible fields are read by LoginTask, ClearButtonWatcher and the icon listener
	 * classes in this package.
	 */
	Context context;
	private View rootView;
	com.bratevel.common.account.DataRepository accountService;

	com.bratevel.common.util.LoadingDialog loadingDialog;
	/**
	 * Holds the latest login task so that a repeated tap can cancel it before starting another.
	 */
	private AsyncTask loginTask;
	private MyMaskImageView nameIcon, passwordIcon;
	private ImageView passwordToggle;
	private EditText emailInput;
	private EditText passwordInput;
	private TextView forgetButton;
	private TextView loginButton;
	private ImageView sinaIcon;
	private ImageView qqIcon;
	private ImageView weixinIcon;
	private boolean passwordVisible;
	private final String wechatPackage = "com.tencent.mm";
	ImageView clearButton;
	LoginCallback callback;

	public LoginView(Context context, LoginCallback callback) {
		this.context = context;
		this.callback = callback;
		rootView = LayoutInflater.from(this.context).inflate(
				R.layout.view_user_login, null);
		loginButton = (TextView) rootView
				.findViewById(R.id.activity_login_commit_tv);
		loginButton.setOnClickListener(this);
		forgetButton = (TextView) rootView
				.findViewById(R.id.activity_login_tv_forget);
		forgetButton.setOnClickListener(this);
		forgetButton.setText(Html.fromHtml("<u> 忘记密码?</u>"));
		emailInput = (EditText) rootView
				.findViewById(R.id.activity_login_et_email);
		clearButton = (ImageView) rootView
				.findViewById(R.id.fragment_home_iv_search_clean);
		clearButton.setOnClickListener(this);
		// Two watchers sit on the account field: this one toggles the clear button, and the view
		// itself updates the login button and the toggle.
		emailInput.addTextChangedListener(new ClearButtonWatcher(this));
		passwordInput = (EditText) rootView.findViewById(R.id.activity_login_et_pw);
		passwordToggle = (ImageView) rootView.findViewById(R.id.activity_login_iv_control_pwd);
		passwordToggle.setOnClickListener(this);
		
		emailInput.addTextChangedListener(this);
		passwordInput.addTextChangedListener(this);
		nameIcon = (MyMaskImageView) rootView
				.findViewById(R.id.activity_login_pic_name);
		passwordIcon = (MyMaskImageView) rootView
				.findViewById(R.id.activity_login_pic_pwd);
		nameIcon.setMaskedResource(R.drawable.ic_register_name, true);
		passwordIcon.setMaskedResource(R.drawable.ic_register_pwd, true);
		accountService = com.bratevel.common.account.DataRepository.getInstance(this.context);
		loadingDialog = new com.bratevel.common.util.LoadingDialog(this.context);
		// The name is set after both watchers are attached, so a restored name already shows the
		// clear button and refreshes the login button colour.
		emailInput.setText(com.bratevel.common.util.AppPrefs.getRememberName(this.context));
		sinaIcon = (ImageView) rootView.findViewById(R.id.activity_login_iv_sina);
		sinaIcon.setOnClickListener(new SinaLoginListener(this));
		qqIcon = (ImageView) rootView.findViewById(R.id.activity_login_iv_qq);
		qqIcon.setOnClickListener(new QqLoginListener(this));
		weixinIcon = (ImageView) rootView.findViewById(R.id.activity_login_iv_weixin);
		weixinIcon.setOnClickListener(new WeixinLoginListener(this));
	}

	public View getView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {		
		switch (v.getId()) {
		case R.id.activity_login_tv_forget:
			callback.onForgetPassword();

			break;
		case R.id.activity_login_commit_tv:
			doLogin();

			break;
		case R.id.activity_login_iv_control_pwd:
			// The icon follows the state: plain text shows the hide icon, and masked text shows
			// the show icon.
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
			// Only non-empty Spannable text has its selection moved, and an empty field is left
			// alone.
			if (passwordInput.getText().toString().length() > 0) {
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					Selection.setSelection(spanText, text.length());
				}
			}
			break;
		case R.id.fragment_home_iv_search_clean:
			emailInput.setText("");
			clearButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}		
	}
	/**
	 * Checks the account field first and the password second, both after trimming. Whitespace-only
	 * input counts as empty, and only the first problem is shown. Valid input cancels any earlier
	 * task, shows the loading dialog and passes the account text with the md5 of the password to a
	 * new LoginTask.
	 */
	private void doLogin() {		
		boolean isEffect = true;
		String email = emailInput.getText().toString();
		String password = passwordInput.getText().toString();
		// 判断邮箱
		if (email.trim().length() == 0) {
			com.bratevel.common.util.AppUtils.showToastByResId(context, R.string.tip_phone_empty);
			isEffect = false;
		} else if (password.trim().length() == 0) {
			com.bratevel.common.util.AppUtils.showToastByResId(context, R.string.tip_password_empty);
			isEffect = false;
		}
		if (isEffect) {
			if (loginTask != null) {
				loginTask.cancel(true);
			}
			loginTask = null;
			// 开始登入
			loadingDialog.show();
			String phone = emailInput.getText().toString();
			String psd = com.bratevel.common.util.AppUtils.md5(passwordInput.getText().toString());			
			loginTask = new LoginTask(this, phone, psd);
			loginTask.execute();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String string = s.toString();
		// The button turns red with at least 6 password characters and a non-empty account, and
		// stays grey otherwise. doLogin runs its own checks whatever the colour.
		if (passwordInput.getText().toString().length() >= 6  && emailInput.getText().toString().length() != 0) {
			this.loginButton.setBackgroundResource(R.drawable.btn_red_selector);
		} else {
			this.loginButton
					.setBackgroundResource(R.drawable.btn_grey_selector);
		}
		// INVISIBLE keeps the toggle's space, so the row does not shift as the password empties.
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
	 * doLogin hashes whatever is in the password field, so psd must be the plain password, not a
	 * hash. Setting both fields also runs the watchers.
	 */
	public void fillAndLogin(String phone, String psd) {
		emailInput.setText(phone);
		passwordInput.setText(psd);
		doLogin();
	}

}
