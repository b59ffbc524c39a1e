/*
 * Checks that the session-length event the personal main screen writes to the event log when it is
 * destroyed is sent at the next start, after which the log file no longer exists.
 */
package com.bratevel.common.reader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bratevel.common.util.AppUtils;
import com.bratevel.test.AppDriver;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainNewFragmentActivityTest {
	@Test
	public void sessionLoggedOnExitIsUploadedAtTheNextStart() throws Exception {
		AppDriver.launchToMain();
		ActivityController<MainNewFragmentActivity> main = Robolectric.buildActivity(MainNewFragmentActivity.class,
				new Intent(AppDriver.app(), MainNewFragmentActivity.class)).setup();
		AppDriver.settle();
		// Pause, stop and destroy in the order the system runs them, so the exit logging runs as
		// on a real close.
		main.pause().stop().destroy();
		File log = new File(AppUtils.getEventLogPath());
		// readAllBytes throws if the file is absent, so this line also checks that the log was
		// written.
		assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("\"event\":\"sessionDuration\""));
		AppDriver.launchToMain();
		assertFalse(log.exists()); // the stand-in took the events
	}
}
