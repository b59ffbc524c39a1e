package com.bratevel.common.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
	@Test
	public void backSkipsTheAdToTheMainScreen() throws Exception {
		AppDriver.launchToMain();
		AdActivity ad = Robolectric.buildActivity(AdActivity.class, new Intent(AppDriver.app(), AdActivity.class)).setup().get();
		ad.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ad.isFinishing());
		assertEquals(MainNewFragmentActivity.class.getName(), shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void startRegistersTheDeviceForPush() throws Exception {
		AppDriver.launchToMain();
		assertTrue(AppPrefs.isPushToken(AppDriver.app()));
	}
}
