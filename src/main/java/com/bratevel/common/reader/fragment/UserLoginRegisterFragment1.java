/*
 * Hosts a login view and a register view in one content area and swaps between them from the right
 * tab, whose label always names the mode not on screen. Both views report back through the
 * callback methods. A successful login or registration, including OK results from request 201 and
 * from the SSO screen, calls onTabChanged with the tab index set earlier. The SMS content observer
 * is registered the first time the register view is shown and removed in onDestroy.
 */
package com.bratevel.common.reader.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.SmsCodeObserver;
import com.bratevel.common.view.LoginCallback;
import com.bratevel.common.view.LoginView;
import com.bratevel.common.view.RegisterCallback;
import com.bratevel.common.view.RegisterView;
import com.bratevel.mobileforzhydnew.reader.R;

public abstract class UserLoginRegisterFragment1 extends BaseNewSwipeFragment implements
		View.OnClickListener, LoginCallback, RegisterCallback {

	private int mode = 0;// 0:登录 1:注册
	private LoginView loginView;
	private RegisterView registerView;
	private LinearLayout contentLayout;

	/**
	 * Reuses the LoginView once it is built and replaces whatever is in the content area. It then
	 * labels the centre tab login and the right tab register.
	 */
	private void showLogin() {
		if (loginView == null) {
			loginView = new LoginView(activity, this);
		}
		contentLayout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		contentLayout.addView(loginView.getView(), params);
		mode = 0;
		loginTab.setText(getResources().getString(R.string.title_login));
		registerTab.setText(getResources().getString(R.string.title_register));
	}

	private TextView loginTab;
	private TextView registerTab;

	@Override
	public final View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_user_register_login, null);
	}

	/**
	 * Does nothing until initView has built the login view.
	 */
	public final void fillCredentials(String account, String password) {
		if (loginView != null) {
			loginView.fillAndLogin(account, password);
		}
	}

	/**
	 * Passed unchanged to onTabChanged after any login or registration success.
	 */
	private int tabIndex;

	public final void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	public abstract void onTabChanged(int tabIndex);

	/**
	 * Read only in initData, so it must be set before then for reload to run.
	 */
	private boolean pendingRefresh;

	public final void setPendingRefresh(boolean pendingRefresh) {
		this.pendingRefresh = pendingRefresh;
	}

	@Override
	public final void initView() {
		contentLayout = findView(R.id.at_user_login_reg_layout_content);
		applyTopBar("");
		loginTab = findView(R.id.at_user_login_reg_tv_center);
		loginTab.setOnClickListener(this);
		registerTab = findView(R.id.at_user_login_reg_tv_right);
		registerTab.setOnClickListener(this);

		applyTheme();
		showLogin();
	}

	@Override
	public final void initData() {
		if (pendingRefresh) {
			reload();
		}
	}

	@Override
	public final void onProfileIncomplete() {
		ActivityNavigator.openSsoLogin(activity, 1001);
	}

	@Override
	public final void refreshTheme() {
		applyTheme();
	}

	private void applyTheme() {
		if (AppPrefs.isReadModel(activity)) {
			contentLayout.setBackgroundColor(getResources().getColor(
					R.color.read_night_bg_black));
		} else {
			contentLayout.setBackgroundColor(getResources().getColor(
					R.color.white));
		}
	}

	@Override
	public final void onLoginSuccess() {
		onTabChanged(tabIndex);
	}

	@Override
	public final void onRegisterSuccess() {
		onTabChanged(tabIndex);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 85 takes the "result" extra as the invite code for the register view. Requests
		// 201 and 1001 (the code used for the SSO login in onProfileIncomplete) count as a login
		// only with RESULT_OK.
		switch (requestCode) {
		case 85:
			if (data != null) {
				String result = data.getStringExtra("result");
				registerView.setInviteCode(result);
			}
			break;
		case 201:
			if (resultCode == Activity.RESULT_OK) {
				onLoginSuccess();
			}
			break;
		case 1001:
			if (resultCode == Activity.RESULT_OK) {
				onLoginSuccess();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the right tab is handled here, and a click on the centre tab matches no case.
		switch (v.getId()) {
		case R.id.at_user_login_reg_tv_right:
			if (mode == 0) {
				if (registerView == null) {
					registerView = new RegisterView(activity, this);
				}
				contentLayout.removeAllViews();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				contentLayout.addView(registerView.getView(), params);
				mode = 1;
				loginTab.setText(getResources().getString(
						R.string.title_register));
				registerTab.setText(getResources()
						.getString(R.string.title_login));

				EditText verifyEdit = registerView.getVerifyInput();

				// Registered once, on the first switch to register, and later switches reuse it.
				if (smsObserver == null) {
					smsObserver = new SmsCodeObserver(activity, new Handler(), verifyEdit);
					activity.getContentResolver().registerContentObserver(
							Uri.parse("content://sms/"),
							true,
							smsObserver
					);
				}

			} else {
				showLogin();
			}
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if ((smsObserver != null)) {
			activity.getContentResolver().unregisterContentObserver(smsObserver);
		}
	}

	private SmsCodeObserver smsObserver;
}
