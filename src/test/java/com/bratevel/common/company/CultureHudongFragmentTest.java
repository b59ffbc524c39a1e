package com.bratevel.common.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CultureHudongFragmentTest {
	private static final String POST = "今天的读书分享会准备就绪，欢迎大家参加！";

	/** The company circle feed, opened from its culture module. */
	private Activity openFeed() throws Exception {
		Activity main = AppDriver.loginAndRelaunch("13800000002", "123456");
		main.findViewById(R.id.main_bottombar_layout_announcement).performClick();
		AppDriver.settle();
		AppDriver.clickText(main.getWindow().getDecorView(), "同事圈");
		return AppDriver.next();
	}

	@Test
	public void feedShowsColleaguesPostsWithTheirComments() throws Exception {
		View feed = openFeed().getWindow().getDecorView();
		assertNotNull(AppDriver.findText(feed, "李总"));
		assertNotNull(AppDriver.findText(feed, POST));
		assertNotNull(AppDriver.findText(feed, "王明:辛苦了！"));
	}

	@Test
	public void postOpensItsDetailWithCommentsAndLikes() throws Exception {
		Activity feed = openFeed();
		AppDriver.clickText(feed.getWindow().getDecorView(), POST);
		Intent intent = shadowOf(feed.getApplication()).getNextStartedActivity();
		assertEquals("com.bratevel.common.reader.HudongDetailActivity", intent.getComponent().getClassName());
		View detail = AppDriver.start(intent).getWindow().getDecorView();
		assertNotNull(AppDriver.findText(detail, POST));
		assertNotNull(AppDriver.findText(detail, "评论（1）"));
		assertNotNull(AppDriver.findText(detail, "赞（0）"));
	}
}
