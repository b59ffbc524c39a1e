/*
 * Runs a social login in which the platform is picked by the "tag" extra: 1 starts Sina
 * authorization, 3 starts QQ and 2 starts WeChat. When the authorization delivers user info
 * through setUserInfo, the activity shows a loading dialog and runs SsoLoginTask with that user,
 * and a null user closes the screen. The layout also holds phone and code fields: sendVerifyCode
 * runs SendCodeRunnable on TaskExecutor and ticks CountdownTask once a second. A receiver for
 * "sso_callback" is registered in onCreate and unregistered in onDestroy. finish cancels any
 * running login task.
 */
package com.bratevel.common.reader;

import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.share.ShareSsoActivity;
import com.android.share.ShareUtils;
import com.android.share.UserInfo;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMQQSsoHandler;

import java.util.Timer;

public class SsoLoginActivity extends ShareSsoActivity {

	/**
	 * Read from the "tag" extra in onCreate; any value other than 1, 2 or 3 starts no
	 * authorization, and onResume treats 2 as the WeChat flow.
	 */
	int loginType;
	/**
	 * Set only when setUserInfo gets a non-null user; onResume reads null here as "the WeChat flow
	 * returned without a user".
	 */
	UserInfo ssoUser;
	
	EditText phoneEdit;
	EditText verifyEdit;
	MyNormalTextView getCodeButton;
	private MyNormalTextView commitButton;
	private MyMaskImageView phonePic;
	private MyMaskImageView verifyPic;
	Timer countdownTimer;
	/**
	 * Reset to 100 on each sendVerifyCode call before the one-second timer starts counting.
	 */
	int countdown = 100;
	LoadingDialog loadingHelper;
	Handler handler = new SsoLoginHandler(this);

	DataRepository dataManager;

	LinearLayout bindLayout;
	private SsoReceiver ssoReceiver;
	/**
	 * True from onCreate until the first onResume, so that first resume does not close the screen
	 * while WeChat auth is still starting.
	 */
	private boolean firstResume;
	
	private void setCodeButtonColor(int colorRes){
		getCodeButton.setTextColor(getResources().getColor(colorRes));
	}

	// Checks the phone number, requests a code and starts the one-second countdown
	static void sendVerifyCode(SsoLoginActivity activity) {
		activity.countdown = 100;
		String phone = activity.phoneEdit.getText().toString().trim();
		// Only the trimmed length is checked, not the characters: "138 0000 0000" trims to 13
		// characters and is rejected, while any 11 characters pass.
		if (phone.length() != 11) {
			AppUtils.showToast(activity, "手机号码不正确!");
		} else {
			TaskExecutor.execute(new SendCodeRunnable(activity, phone));
			// A new Timer is made on each send; disabling the button below keeps a second tap from
			// starting another one during the countdown.
			activity.countdownTimer = new Timer();
			activity.countdownTimer.schedule(new CountdownTask(activity), 0L, 1000L);
			activity.getCodeButton.setEnabled(false);
			activity.setCodeButtonColor(R.color.read_day_line);
		}
	}

	/**
	 * Package-level static helper that puts the code button back to white, the opposite of the
	 * greyed colour set while counting down.
	 */
	static void restoreCodeButtonColor(SsoLoginActivity activity) {
		activity.setCodeButtonColor(R.color.white);
	}
	
	@Override
	protected final void setUserInfo(UserInfo userInfo) {
		super.setUserInfo(userInfo);
		if (userInfo != null) {
			ssoUser = userInfo;
			startSsoLogin(ssoUser);
		}else{
			// No user came back from authorization, so there is nothing to log in with and the
			// screen closes.
			finish();
		}
	}

	/**
	 * Kept so finish can cancel the login task if the user leaves while it runs.
	 */
	private AsyncTask bindTask;
	
	public final void startSsoLogin(UserInfo userInfo) {
		// The dialog is shown before the task starts, so it covers the whole login request.
		loadingHelper.show();
		bindTask = new SsoLoginTask(this, userInfo);
		bindTask.execute();
	}
	
	@Override
	public void finish() {
		super.finish();
		// Reset after super.finish on every close, whether or not a login ran.
		AppState.selectedIndex = -1;
		if (bindTask != null) {
			// cancel(true) may interrupt the running task; the field is then cleared, so a later
			// finish call does not cancel it again.
			bindTask.cancel(true);
		}
		bindTask = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sso_login);
		StatusBarUtils.setStatusBarColor2(this, AppUtils.getThemeColor(this));
		// getExtras() must not be null here; a missing "tag" reads as 0 and skips every platform
		// branch below.
		loginType = getIntent().getExtras().getInt("tag");
		loadingHelper = new LoadingDialog(this);
		dataManager = DataRepository.getInstance(this);
		ssoReceiver = new SsoReceiver(this);
		bindLayout = (LinearLayout) findViewById(R.id.at_sso_login_bind_layout);
		phonePic = (MyMaskImageView) findViewById(R.id.at_sso_login_phone_pic);
		verifyPic = (MyMaskImageView) findViewById(R.id.at_sso_login_verify_pic);
		phonePic.setMaskedResource(R.drawable.ic_phone_pic, true);
		verifyPic.setMaskedResource(R.drawable.ic_verify_code, true);
		phoneEdit = (EditText) findViewById(R.id.at_sso_login_et_phone);
		verifyEdit = ((EditText) findViewById(R.id.at_sso_login_et_verify));
		commitButton = (MyNormalTextView) findViewById(R.id.at_sso_login_tv_commit);
		getCodeButton = (MyNormalTextView) findViewById(R.id.at_sso_login_tv_getcode);
		getCodeButton.setOnClickListener(new GetCodeClickListener(this));
		commitButton.setOnClickListener(new CommitClickListener(this));
		firstResume = true;

		TextView commontitle = (TextView) findViewById(R.id.common_second_topbar_tv_title);
		if (commontitle != null){
			commontitle.setText("登录");
		}
		ImageView back = (ImageView) findViewById(R.id.common_second_topbar_iv_back);
		if (back != null) {
			back.setOnClickListener(new BackClickListener2(this));
		}
		View content = findViewById(R.id.content_layout);
		if (content != null) {
			if (AppPrefs.isReadModel(this)) {
				content.setBackgroundColor(getResources().getColor(
						R.color.read_night_bg_black));
			} else {
				content.setBackgroundColor(getResources().getColor(
						R.color.white));
			}
		}
		View topbar = findViewById(R.id.topbar_bg);
		if (topbar != null) {
			topbar.setBackgroundColor(AppUtils.getThemeColor(this));
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("sso_callback");
		// Paired with unregisterReceiver in onDestroy; both run once per activity instance.
		registerReceiver(ssoReceiver, filter);
		
		if (loginType == 1) {

			enableSinaSso();

			authorize(SHARE_MEDIA.SINA);
		} else if (loginType == 3) {
			String qqAppId = ShareUtils.getQqAppId(getApplicationContext());
			String qqAppKey = ShareUtils.getQqAppKey(getApplicationContext());
			UMQQSsoHandler qqSso = new UMQQSsoHandler(this, qqAppId, qqAppKey);
			qqSso.addToSocialSDK();
			authorize(SHARE_MEDIA.QQ);
		} else if (loginType == 2) {
			
			registerWeChat();
			
			sendWeChatAuth();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Back on screen after the WeChat request with no user set means the auth was left or
		// failed, so the screen closes instead of staying empty.
		if (loginType == 2 && !firstResume && ssoUser == null) {
			finish();
		}
		firstResume = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(ssoReceiver);
	}
	
}
