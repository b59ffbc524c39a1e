/*
 * Checks that the numbers a company member saves on their own name card come back when the card is
 * reopened after a fresh launch to main. Static helpers find a view on the topmost page of a
 * window, read its text and read the latest toast. openCard reaches the card through the Me tab
 * and returns the activity that AppDriver.next gives.
 */
package com.bratevel.common.company;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.stub.Backend;
import com.bratevel.test.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CultureNameCardFragmentTest {
	/** The view with this id on the top page (the last one in the window). */
	static View find(Activity a, int id) {
		return AppDriver.last(a.getWindow().getDecorView(), id);
	}

	static String text(Activity a, int id) {
		return ((TextView) find(a, id)).getText().toString();
	}

	static String toast() {
		View v = ShadowToast.getLatestToast().getView();
		// A toast with a custom view keeps its text in new_data_toast_message; a plain toast has
		// no view, so its text comes from Robolectric's record of the latest toast.
		return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(R.id.new_data_toast_message)).getText().toString();
	}

	/** A company member's own name card, opened from the Me tab's card row. */
	static Activity openCard(Activity main) throws Exception {
		main.findViewById(R.id.main_bottombar_layout_user).performClick();
		AppDriver.settle();
		find(main, R.id.ft_person_center_layout_card).performClick();
		AppDriver.settle();
		return AppDriver.next();
	}

	/**
	 * Stops Backend after each test in this class, so a test does not leave it running for the
	 * next.
	 */
	@After
	public void freshStandIn() {
		Backend.stop();
	}

	@Test
	public void savedNumbersComeBackWhereTheyWereTyped() throws Exception {
		// From here on, main holds the card activity, not the main screen.
		Activity main = openCard(AppDriver.loginAndRelaunch("13800000002", "123456"));
		((TextView) find(main, R.id.culture_fragment_name_card_et_phone)).setText("13912345678");
		((TextView) find(main, R.id.culture_fragment_name_card_et_tel)).setText("020-88886666");
		find(main, R.id.culture_fragment_name_card_tv_submit).performClick();
		AppDriver.settle();
		assertEquals("提交成功", toast());
		// The relaunch leaves the typed page behind, so the values read below must come from what
		// the submit stored.
		main = openCard(AppDriver.launchToMain());
		assertEquals("13912345678", text(main, R.id.culture_fragment_name_card_et_phone));
		assertEquals("020-88886666", text(main, R.id.culture_fragment_name_card_et_tel));
	}
}
