/*
 * Resolves a view link through the manifest to OpenActivity, starts it, and checks the line it
 * writes to the log under the tag msg.
 */
package com.bratevel.common.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OpenActivityTest {
	@Test
	public void viewLinkIsLoggedWithSchemeAndPath() throws Exception {
		AppDriver.launchToMain();
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zhydreader://open/news/n1"));
		String target = AppDriver.app().getPackageManager().resolveActivity(link, 0).activityInfo.name;
		assertEquals(OpenActivity.class.getName(), target);
		AppDriver.start(link.setClassName(AppDriver.app(), target));
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("msg")) {
			// A message must end with the scheme followed by the path segments in list form, news
			// then n1; one matching item among all logged under msg is enough.
			logged |= item.msg.endsWith("uri:zhydreader[news, n1]");
		}
		assertTrue(logged);
	}
}
