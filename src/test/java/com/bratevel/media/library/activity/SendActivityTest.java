package com.bratevel.media.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.bratevel.ids.ViewIds;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SendActivityTest {
	private Activity main;

	/** The company circle feed with its "+" sheet open. */
	private Activity openAddSheet() throws Exception {
		main = AppDriver.loginAndRelaunch("13800000002", "123456");
		main.findViewById(R.id.main_bottombar_layout_announcement).performClick();
		AppDriver.settle();
		AppDriver.clickText(main.getWindow().getDecorView(), "同事圈");
		Activity feed = AppDriver.next();
		feed.findViewById(R.id.common_second_topbar_iv_right).performClick();
		AppDriver.settle();
		return feed;
	}

	private ShadowActivity.IntentForResult choose(Activity feed, String option) throws Exception {
		PopupWindow sheet = shadowOf(main.getApplication()).getLatestPopupWindow();
		assertTrue(sheet.isShowing());
		AppDriver.clickText(sheet.getContentView(), option);
		return shadowOf(feed).getNextStartedActivityForResult();
	}

	@Test
	public void textPostIsPublishedAndShowsInTheFeed() throws Exception {
		Activity feed = openAddSheet();
		ShadowActivity.IntentForResult send = choose(feed, "文字");
		assertEquals(3, send.requestCode);
		Activity page = AppDriver.start(send.intent);
		((EditText) page.findViewById(ViewIds.etInput)).setText("周末一起去爬山吧");
		page.findViewById(ViewIds.tvSend).performClick();
		AppDriver.settle();
		assertTrue(page.isFinishing());
		AppDriver.clickText(main.getWindow().getDecorView(), "同事圈");
		View again = AppDriver.next().getWindow().getDecorView();
		assertNotNull(AppDriver.findText(again, "周末一起去爬山吧"));
	}

	@Test
	public void photoAndVideoOptionsOpenTheGalleryAndTheRecorder() throws Exception {
		Activity feed = openAddSheet();
		ShadowActivity.IntentForResult gallery = choose(feed, "照片");
		assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
		assertEquals(1, gallery.requestCode);
		feed.findViewById(R.id.common_second_topbar_iv_right).performClick();
		AppDriver.settle();
		ShadowActivity.IntentForResult video = choose(feed, "视频");
		assertEquals(VideoActivity.class.getName(), video.intent.getComponent().getClassName());
		assertEquals(2, video.requestCode);
	}
}
