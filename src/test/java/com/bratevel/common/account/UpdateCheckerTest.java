/*
 * Robolectric tests of the update offer made at app launch. The first expects a showing dialog
 * with the server's release note, and after confirming expects the dialog closed and the download
 * address stored in the down_info preferences. The second raises the installed versionCode and
 * expects no offer. Both release the UpdateChecker singleton before launching so the check runs
 * again.
 */
package com.bratevel.common.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
	/**
	 * Keeps the last shown dialog that is still showing and holds update_message, so other launch
	 * dialogs are skipped; returns null when there is none.
	 */
	private static Dialog shownOffer() {
		Dialog offer = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.update_message) != null) {
				offer = d;
			}
		}
		return offer;
	}

	@Test
	public void newVersionIsOfferedAtStartAndDownloadedOnConfirm() throws Exception {
		UpdateChecker.getInstance().release(); // a new run checks once again
		AppDriver.launchToMain();
		Dialog offer = shownOffer();
		assertEquals("修复若干问题，提升阅读体验", ((TextView) offer.findViewById(R.id.update_message)).getText().toString());
		offer.findViewById(R.id.update_now).performClick();
		AppDriver.settle();
		assertTrue(!offer.isShowing());
		assertEquals("http://download.example/v1/Version/downUrl?appid=reader",
				AppDriver.app().getSharedPreferences("down_info", Context.MODE_PRIVATE).getString("down_info_url_value", null));
	}

	@Test
	public void installOfTheServersVersionGetsNoOffer() throws Exception {
		Application app = AppDriver.app();
		// Robolectric's package manager returns this stored PackageInfo, so the app now reads 2 as
		// its installed version.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2; // the seed's latest version
		UpdateChecker.getInstance().release();
		AppDriver.launchToMain();
		assertNull(shownOffer());
	}
}
