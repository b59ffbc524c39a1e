/*
 * Opens invitation links whose path holds a user name and a password and checks what login state
 * is saved. A link for a valid account replaces the current user and clears the company id, a link
 * with a wrong password saves nothing, and the link screen finishes either way.
 */
package com.bratevel.common.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdForInvitationActivityTest {
	/** Opens an invitation link through the manifest's intent filter and lets its 1.5 s delay and login run. */
	private static Activity open(String link) throws Exception {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		// Resolving through the package manager checks that the manifest routes the link to
		// AdForInvitationActivity; the intent is then made explicit so it can be started.
		String target = AppDriver.app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		assertEquals(AdForInvitationActivity.class.getName(), target);
		Activity activity = AppDriver.start(intent.setClassName(AppDriver.app(), target));
		AppDriver.settle();
		return activity;
	}

	@Test
	public void invitationLinkForAnotherUserSwitchesToThem() throws Exception {
		// a company member opens a personal user's link: none of the member's company is kept
		AppDriver.loginAndRelaunch("13800000002", "123456");
		Activity link = open("zhydreader://login/13800000001/123456");
		assertEquals("13800000001", AppPrefs.getUserName(AppDriver.app()));
		assertEquals("u1", AppPrefs.getAccountId(AppDriver.app()));
		// The company id is cleared along with the switch of user and account id.
		assertNull(AppPrefs.getCompanyEId(AppDriver.app()));
		assertEquals(true, link.isFinishing());
		// With no company id stored, the next launch must give the personal main screen.
		assertEquals(MainNewFragmentActivity.class, AppDriver.launchToMain().getClass());
	}

	@Test
	public void wrongPasswordInLinkSavesNothing() throws Exception {
		AppDriver.launchToMain();
		Activity link = open("zhydreader://login/13800000001/badpass");
		// This test runs from a launch with no login, so a null user name shows that the failed
		// login stored no user.
		assertNull(AppPrefs.getUserName(AppDriver.app()));
		assertEquals(true, link.isFinishing());
	}
}
