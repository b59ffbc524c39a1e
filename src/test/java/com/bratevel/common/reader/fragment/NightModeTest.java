/*
 * Taps the personal centre's night row twice and checks that the saved read-mode flag flips and
 * then returns, measured against whatever value it held at the start.
 */
package com.bratevel.common.reader.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NightModeTest {
	@Test
	public void nightModeRowTogglesTheSavedMode() throws Exception {
		Activity main = AppDriver.launchToMain();
		main.findViewById(R.id.main_bottombar_layout_user).performClick();
		AppDriver.settle();
		// Read before the first tap, so both assertions are relative to the saved value and hold
		// for either starting mode.
		boolean night = AppPrefs.isReadModel(main);
		main.findViewById(R.id.ft_person_center_layout_night).performClick();
		AppDriver.settle();
		assertEquals(!night, AppPrefs.isReadModel(main));
		main.findViewById(R.id.ft_person_center_layout_night).performClick();
		AppDriver.settle();
		assertEquals(night, AppPrefs.isReadModel(main));
	}
}
