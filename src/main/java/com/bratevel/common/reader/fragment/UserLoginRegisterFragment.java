/*
 * Hosts the login and register forms in one content area and swaps them with the right-hand tab,
 * with currentMode 0 for login and 1 for register. initView shows login first; each form view is
 * created lazily and reused, and every switch clears the container before adding the chosen form
 * and relabelling both tabs. A successful login or registration, through the callbacks or a
 * RESULT_OK on request 201, calls the abstract switchTab with the index stored by setTabIndex. An
 * SMS observer is attached to the register form's code input on the first switch to register and
 * removed in onDestroy.
 */
package com.bratevel.common.reader.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.common.util.SmsCodeObserver;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.LoginCallback;
import com.bratevel.common.view.LoginView;
import com.bratevel.common.view.RegisterCallback;
import com.bratevel.common.view.RegisterView;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 登陆注册 -- 同页面切换
 */
abstract public class UserLoginRegisterFragment extends BaseNewFragment implements
		View.OnClickListener, LoginCallback, RegisterCallback {

	private TextView centerTab;
	private TextView rightTab;
	private LinearLayout contentLayout;


	private RegisterView registerView;
	private LoginView loginView;
	private int currentMode = 0;

	private SmsCodeObserver smsObserver;

	/**
	 * Stays 0 unless setTabIndex is called before a success callback.
	 */
	private int tabIndex;

	public abstract void switchTab(int tabIndex);

	@Override
	public void initView() {
		contentLayout = (LinearLayout) rootView
				.findViewById(R.id.at_user_login_reg_layout_content);
		setTopbarTitle("");
		centerTab = (TextView) rootView
				.findViewById(R.id.at_user_login_reg_tv_center);
		centerTab.setOnClickListener(this);
		rightTab = (TextView) rootView
				.findViewById(R.id.at_user_login_reg_tv_right);
		rightTab.setOnClickListener(this);

		updateBackground();

		this.showLoginView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 85 hands its "result" extra to the register form, so registerView must already
		// exist, and only the register tab creates it.
		case 85:
			if (data != null) {
				String result = data.getStringExtra("result");
				this.registerView.setInviteCode(result);
			}
			break;
		case 201:
			// Any other result code for request 201 is ignored.
			if (resultCode == Activity.RESULT_OK) {
				onLoginSuccess();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.at_user_login_reg_tv_right:
			// The right tab toggles: from register it goes back to login, from login it opens
			// register.
			if (currentMode != 0) {
				// 登陆
				showLoginView();
			} else {
				if (registerView == null) {
					registerView = new RegisterView(act, this);
				}
				// Cleared first so only one form is ever in the container.
				contentLayout.removeAllViews();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				View customView = registerView.getView();
				contentLayout.addView(customView, params);
				currentMode = 1;

				centerTab.setText(getResources().getString(
						R.string.title_register));
				rightTab.setText(getResources().getString(R.string.title_login));

				EditText et = registerView.getVerifyInput();
				// Only the first switch to register creates and registers the observer; later
				// switches keep it.
				if (smsObserver == null) {
					smsObserver = new SmsCodeObserver(act, new Handler(), et);
					act.getContentResolver().registerContentObserver(
							Uri.parse("content://sms/"), true, smsObserver);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View getView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.activity_user_register_login,
				null);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (smsObserver != null) {
			act.getContentResolver().unregisterContentObserver(smsObserver);
		}
	}

	private void showLoginView() {
		if (loginView == null) {
			loginView = new LoginView(act, this);
		}

		contentLayout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		View customView = loginView.getView();

		contentLayout.addView(customView, params);
		currentMode = 0;

		centerTab.setText(getResources().getString(R.string.title_login));
		rightTab.setText(getResources().getString(R.string.title_register));
	}

	private void updateBackground() {
		// Read mode uses the dark night background, otherwise white.
		if (AppPrefs.isReadModel(act)) {
			contentLayout.setBackgroundColor(getResources().getColor(
					R.color.read_night_bg_black));
		} else {
			contentLayout.setBackgroundColor(getResources().getColor(
					R.color.white));
		}
	}

	@Override
	public void changeNight() {
		updateBackground();
	}

	@Override
	public final void onLoginSuccess() {
		switchTab(tabIndex);
	}

	public final void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	@Override
	public final void onRegisterSuccess() {
		switchTab(tabIndex);
	}

	/**
	 * Does nothing until the login view has been created; otherwise hands both values to
	 * LoginView.fillAndLogin.
	 */
	public final void fillCredentials(String phoneNumber, String password) {
		if (loginView != null) {
			loginView.fillAndLogin(phoneNumber, password);
		}
	}

	@Override
	public void initData() {
	}
}
