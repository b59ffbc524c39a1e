/*
 * Exercises the ad screen shown at start: the back key skips to the personal main screen, and a
 * start registers the device for push and reloads the stored user's profile from the server.
 */
package com.bratevel.common.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
	@Test
	public void backSkipsTheAdToTheMainScreen() throws Exception {
		AppDriver.launchToMain();
		// A second AdActivity is built directly after launchToMain and set up through create,
		// start and resume, so the back key reaches a fully started screen.
		AdActivity ad = Robolectric.buildActivity(AdActivity.class, new Intent(AppDriver.app(), AdActivity.class)).setup().get();
		ad.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ad.isFinishing());
		assertEquals(MainNewFragmentActivity.class.getName(), shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void startRegistersTheDeviceForPush() throws Exception {
		AppDriver.launchToMain();
		// Only a launch, with no login, has run before this check.
		assertTrue(AppPrefs.isPushToken(AppDriver.app()));
	}

	@Test
	public void startReloadsTheStoredUsersProfile() throws Exception {
		AppDriver.loginAndRelaunch("13800000001", "123456");
		// the same account renames itself on another device
		HttpURLConnection edit = (HttpURLConnection) new URL("http://reader.example/v1/user/profile/edit").openConnection();
		edit.setDoOutput(true);
		edit.getOutputStream().write("{\"account\":{\"accountId\":\"u1\"},\"nickname\":\"新名字\"}".getBytes(StandardCharsets.UTF_8));
		// 200 confirms the rename was accepted before the app is relaunched.
		assertEquals(200, edit.getResponseCode());
		Activity main = AppDriver.launchToMain();
		main.findViewById(R.id.main_bottombar_layout_user).performClick();
		AppDriver.settle();
		assertNotNull(AppDriver.findText(main.getWindow().getDecorView(), "新名字"));
	}
}
