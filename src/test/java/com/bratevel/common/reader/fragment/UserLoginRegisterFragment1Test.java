/*
 * Robolectric tests walk the Me tab's account screens: login with a right or a wrong password,
 * registration and password reset with the SMS code Backend keeps for a phone, and the third-party
 * login buttons. The login form, registration and reset pages all show on the main activity. The
 * static helpers here are reused by the other fragment tests, and they settle the app after a tap
 * so the next step sees the page that tap opened. A result is judged by the toast text and by the
 * user name AppPrefs holds.
 */
package com.bratevel.common.reader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevel.common.reader.SsoLoginActivity;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.stub.Backend;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserLoginRegisterFragment1Test {
	/**
	 * Goes to the Me tab, then taps the not-logged-in entry. The login form then shows on the main
	 * activity, which is returned.
	 */
	static Activity openLogin() throws Exception {
		Activity main = AppDriver.launchToMain();
		main.findViewById(R.id.main_bottombar_layout_user).performClick();
		AppDriver.settle();
		main.findViewById(R.id.ft_person_center_layout_notlogin).performClick();
		AppDriver.settle();
		return main;
	}

	/** Logs in through the Me tab's login form; returns the main screen. */
	static Activity login(String phone, String password) throws Exception {
		Activity main = openLogin();
		type(main, R.id.activity_login_et_email, phone);
		type(main, R.id.activity_login_et_pw, password);
		// The commit is tapped only after both fields are filled. The outcome is left for callers
		// to read from the toast and AppPrefs.
		main.findViewById(R.id.activity_login_commit_tv).performClick();
		AppDriver.settle();
		return main;
	}

	/** The view with this id on the top page: the last one in the window, since pushed pages are added after the ones below. */
	static View find(Activity a, int id) {
		return AppDriver.last(a.getWindow().getDecorView(), id);
	}

	/**
	 * Goes through find, so the text lands in the top page's field when several pages share an id.
	 * An id that is not a TextView gives a ClassCastException.
	 */
	static void type(Activity a, int id, String text) {
		((TextView) find(a, id)).setText(text);
	}

	/**
	 * Unlike type, this uses findViewById, which returns the first match. That suits ids shown
	 * once, such as the Me tab's name.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The SMS code the stand-in sent to a phone, once the app's request has gone out. */
	static String smsCode(String phone) throws Exception {
		// Settles up to 20 times while Backend has no code for the phone yet. If none arrives, the
		// method returns null and the code field ends up empty.
		for (int i = 0; i < 20 && Backend.smsCode(phone) == null; i++) {
			AppDriver.settle();
		}
		return Backend.smsCode(phone);
	}

	static String toast() {
		android.view.View v = ShadowToast.getLatestToast().getView();
		// A toast without a view falls back to its plain text; otherwise the message view of the
		// app's toast layout is read.
		return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(R.id.new_data_toast_message)).getText().toString();
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		login("13800000001", "654321");
		assertEquals("用户名或密码错误", toast());
		// A refused login must leave no user name saved.
		assertNull(AppPrefs.getUserName(AppDriver.app()));
	}

	@Test
	public void loginShowsTheProfileOnTheMeTab() throws Exception {
		Activity main = login("13800000001", "123456");
		assertEquals("13800000001", AppPrefs.getUserName(main));
		// The Me tab's name must match the nickname in the saved profile.
		assertEquals(AppPrefs.getUserInfo(main).nickname, text(main, R.id.ft_person_center_tv_name));
		assertEquals("登录成功", toast());
	}

	@Test
	public void registerWithTheSmsCode() throws Exception {
		Activity main = openLogin();
		// The right-hand top link turns the login form into registration on the same activity.
		main.findViewById(R.id.at_user_login_reg_tv_right).performClick();
		type(main, R.id.activity_register_et_email, "13900000123");
		// The code is requested before the other fields are filled, and smsCode later waits for
		// it.
		main.findViewById(R.id.activity_register_getcode).performClick();
		AppDriver.settle();
		type(main, R.id.activity_register_et_name, "新读者");
		type(main, R.id.activity_register_pwd_et, "abcdef");
		type(main, R.id.activity_register_verify, smsCode("13900000123"));
		main.findViewById(R.id.activity_register_commit_tv).performClick();
		AppDriver.settle();
		assertEquals("注册成功", toast());
		assertEquals("新读者", text(main, R.id.ft_person_center_tv_name));
	}

	@Test
	public void registerWithAWrongCodeIsRefused() throws Exception {
		Activity main = openLogin();
		main.findViewById(R.id.at_user_login_reg_tv_right).performClick();
		type(main, R.id.activity_register_et_email, "13900000124");
		type(main, R.id.activity_register_pwd_et, "abcdef");
		// No code was requested for this phone, so the typed code must be refused and no user
		// saved.
		type(main, R.id.activity_register_verify, "000000");
		main.findViewById(R.id.activity_register_commit_tv).performClick();
		AppDriver.settle();
		assertEquals("验证码错误", toast());
		assertNull(AppPrefs.getUserName(main));
	}

	@Test
	public void thirdPartyLoginNotAvailableClosesTheSsoScreen() throws Exception {
		Activity main = openLogin();
		main.findViewById(R.id.activity_login_iv_sina).performClick();
		Activity sso = AppDriver.next();
		assertEquals(SsoLoginActivity.class, sso.getClass());
		// The single sign-on screen opens and finishes at once without saving a user.
		assertTrue(sso.isFinishing());
		assertNull(AppPrefs.getUserName(main));
		main.findViewById(R.id.activity_login_iv_weixin).performClick();
		// The other third-party button needs its app installed and only shows a toast here.
		assertEquals("请先安装微信", toast());
	}

	@Test
	public void forgotPasswordResetsItAndLogsIn() throws Exception {
		Activity main = openLogin();
		main.findViewById(R.id.activity_login_tv_forget).performClick();
		AppDriver.settle();
		type(main, R.id.activity_register_et_email, "13800000001");
		main.findViewById(R.id.activity_register_getcode).performClick();
		AppDriver.settle();
		type(main, R.id.activity_register_verify, smsCode("13800000001"));
		type(main, R.id.activity_register_pwd_et, "newpass1");
		main.findViewById(R.id.activity_register_commit_tv).performClick();
		// Settled twice before the user name is read, since the reset is followed by a login.
		AppDriver.settle();
		AppDriver.settle();
		// The toast text is the assertion message, so a failed reset reports what the app said.
		assertEquals(toast(), "13800000001", AppPrefs.getUserName(main));
		// Backend is stopped so the next test does not start with the changed password.
		Backend.stop();
	}
}
