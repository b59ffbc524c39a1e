/*
 * Checks that a session the server no longer accepts leads, on the next launch, to an expiry
 * dialog whose OK button logs in again and opens the company main screen.
 */
package com.bratevel.common.popup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.bratevel.common.reader.MainNewFragmentActivity_company;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ErrorTipDialogTest {
	@Test
	public void expiredSessionLogsInAgainAndReopensTheCompanyMain() throws Exception {
		AppDriver.loginAndRelaunch("13800000002", "123456");
		// the server no longer knows the stored session's account: it answers 102
		AppDriver.app().getSharedPreferences(AppPrefs.userInfoPref, Context.MODE_PRIVATE).edit().putString(AppPrefs.accountIdKey, "u2-expired").commit();
		Activity main = AppDriver.launchToMain();
		Dialog tip = ShadowDialog.getLatestDialog();
		assertEquals("登录信息已失效，请重新登录", ((TextView) tip.findViewById(R.id.commondialog_tipmsg)).getText().toString());
		// getNextStartedActivity removes each start it returns, so this loop empties the queue,
		// and the check after the tap sees only starts the OK button caused.
		while (shadowOf(AppDriver.app()).getNextStartedActivity() != null) { // drop what the start opened before the tap
		}
		tip.findViewById(R.id.commondialog_ok).performClick();
		AppDriver.settle();
		// The fresh login must store the account's real id in place of the one set above.
		assertEquals("u2", AppPrefs.getAccountId(main));
		assertEquals(MainNewFragmentActivity_company.class, AppDriver.next().getClass());
	}
}
