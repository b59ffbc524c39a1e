/*
 * Follows a member whose login needs a phone binding: the login starts SsoLoginActivity for a
 * result, the test enters a new phone and the code Backend records for it, and the form finishes
 * with RESULT_OK after saving the new account, phone and company. Static helpers act on the
 * topmost view with a given id and read the latest toast. Backend is stopped after each test.
 */
package com.bratevel.common.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.stub.Backend;
import com.bratevel.test.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SsoLoginActivityTest {
	/** The view with this id on the top page (the last one in the window). */
	static View find(Activity a, int id) {
		return AppDriver.last(a.getWindow().getDecorView(), id);
	}

	/**
	 * Clicks, then settles, so whatever the click posts has run before the next step.
	 */
	static void tap(Activity a, int id) throws Exception {
		find(a, id).performClick();
		AppDriver.settle();
	}

	static void type(Activity a, int id, String text) {
		((TextView) find(a, id)).setText(text);
	}

	static String toast() {
		View v = ShadowToast.getLatestToast().getView();
		return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(R.id.new_data_toast_message)).getText().toString();
	}

	@After
	public void freshStandIn() {
		Backend.stop();
	}

	@Test
	public void incompleteMemberBindsThePhoneAndGoesOn() throws Exception {
		// a library member whose reader card is still empty logs in: the binding form opens (tag 1001) and binds a new phone
		Activity main = AppDriver.launchToMain();
		tap(main, R.id.main_bottombar_layout_user);
		tap(main, R.id.ft_person_center_layout_notlogin);
		type(main, R.id.activity_login_et_email, "13800000005");
		type(main, R.id.activity_login_et_pw, "123456");
		tap(main, R.id.activity_login_commit_tv);
		// The login page only records its startActivityForResult under Robolectric, so the test
		// builds SsoLoginActivity from that intent itself.
		android.content.Intent form = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(1001, form.getIntExtra("tag", -1));
		ActivityController<? extends Activity> page = Robolectric.buildActivity(SsoLoginActivity.class, form).setup();
		AppDriver.settle();
		Activity sso = page.get();
		type(sso, R.id.at_sso_login_et_phone, "13966667777");
		tap(sso, R.id.at_sso_login_tv_getcode);
		// The code may be recorded only after several settles, so the loop settles up to 20 times
		// until Backend has a code for the phone; if none appears, a null is typed and the commit
		// below fails.
		for (int i = 0; i < 20 && Backend.smsCode("13966667777") == null; i++) {
			AppDriver.settle();
		}
		type(sso, R.id.at_sso_login_et_verify, Backend.smsCode("13966667777"));
		tap(sso, R.id.at_sso_login_tv_commit);
		assertEquals("登录成功", toast());
		assertTrue(sso.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(sso).getResultCode());
		// Account id, user name and company id must all switch to the bound account.
		assertEquals("u5", AppPrefs.getAccountId(main));
		assertEquals("13966667777", AppPrefs.getUserName(main));
		assertEquals("e2", AppPrefs.getCompanyEId(main));
		page.destroy(); // the closed page no longer listens for the sign-in callback
		// Every receiver still registered with the application is checked; none may filter for
		// sso_callback once the page is destroyed.
		for (ShadowApplication.Wrapper receiver : shadowOf(main.getApplication()).getRegisteredReceivers()) {
			assertFalse(receiver.intentFilter.hasAction("sso_callback"));
		}
	}
}
