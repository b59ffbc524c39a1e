/*
 * Robolectric tests of the company circle feed. openFeed logs in with the given phone and
 * relaunches, then taps the announcement tab and the module labelled 同事圈, and returns the activity
 * that opens. The tests check the feed rows and their comments, the detail screen a post opens,
 * and deletions. A delete made from the post's detail must drop the post from the feed once the
 * detail's result is handed back. A delete made from the poster's own feed must drop it from the
 * main feed too.
 */
package com.bratevel.common.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bratevel.common.company.view.HudongListItemView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.stub.Backend;
import com.bratevel.test.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CultureHudongFragmentTest {
	private static final String POST = "今天的读书分享会准备就绪，欢迎大家参加！";

	/** Posts deleted here are back for the next test: the stand-in starts again from its seed. */
	@After
	public void dropStandIn() {
		Backend.stop();
	}

	/** The company circle feed, opened from its culture module. */
	private Activity openFeed() throws Exception {
		return openFeed("13800000002");
	}

	private Activity openFeed(String phone) throws Exception {
		Activity main = AppDriver.loginAndRelaunch(phone, "123456");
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
		View row = AppDriver.findText(feed, POST);
		// Walks up from the text view through its parents to the list row that holds it.
		while (!(row instanceof HudongListItemView)) {
			row = (View) row.getParent();
		}
		// isShown needs the view and every ancestor to be visible, so this checks the like and
		// comment icons are really on screen.
		assertTrue(row.findViewById(R.id.culture_item_hudong_zan_iv).isShown());
		assertTrue(row.findViewById(R.id.culture_item_hudong_comment_iv).isShown());
	}

	@Test
	public void postOpensItsDetailWithCommentsAndLikes() throws Exception {
		Activity feed = openFeed();
		AppDriver.clickText(feed.getWindow().getDecorView(), POST);
		// The app records the detail's start; the test reads that intent and starts the activity
		// itself.
		Intent intent = shadowOf(feed.getApplication()).getNextStartedActivity();
		assertEquals("com.bratevel.common.reader.HudongDetailActivity", intent.getComponent().getClassName());
		View detail = AppDriver.start(intent).getWindow().getDecorView();
		assertNotNull(AppDriver.findText(detail, POST));
		assertNotNull(AppDriver.findText(detail, "评论（1）"));
		assertNotNull(AppDriver.findText(detail, "赞（0）"));
	}

	@Test
	public void deletingAPostFromItsDetailClosesItAndTheFeedDropsIt() throws Exception {
		Activity feed = openFeed("13800000003"); // 李总, who wrote the post
		AppDriver.clickText(feed.getWindow().getDecorView(), POST);
		// The detail is started for a result; keeping the request lets the test hand the detail's
		// result back below.
		ShadowActivity.IntentForResult opened = shadowOf(feed).getNextStartedActivityForResult();
		Activity detail = AppDriver.start(opened.intent);
		AppDriver.clickText(detail.getWindow().getDecorView(), "删除");
		// Deleting asks for confirmation in a dialog, which is the latest one shown.
		AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		assertTrue(detail.isFinishing());
		// Robolectric does not pass results between activities by itself, so the detail's result
		// code and intent are replayed into the feed.
		shadowOf(feed).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		AppDriver.settle();
		assertNull(AppDriver.findText(feed.getWindow().getDecorView(), POST));
		// Another seeded post still shows, so only the deleted one left the feed.
		assertNotNull(AppDriver.findText(feed.getWindow().getDecorView(), "推荐本期《城市画报》，封面故事很有意思。"));
	}

	@Test
	public void deletingAPostFromOnesOwnFeedDropsItFromTheMainFeedToo() throws Exception {
		Activity feed = openFeed("13800000003");
		View row = AppDriver.findText(feed.getWindow().getDecorView(), POST);
		while (!(row instanceof HudongListItemView)) {
			row = (View) row.getParent();
		}
		row.findViewById(R.id.culture_item_hudong_pic_iv).performClick(); // the poster's picture: his own feed
		AppDriver.settle();
		Activity own = AppDriver.next();
		// The poster's own feed is opened for that poster's uid.
		assertEquals("u3", own.getIntent().getStringExtra("uid"));
		AppDriver.clickText(own.getWindow().getDecorView(), "删除");
		AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		assertNull(AppDriver.findText(own.getWindow().getDecorView(), POST));
		// The main feed is checked with no settle and no replayed result, so its row must already
		// be gone once the delete in the poster's feed completes.
		assertNull(AppDriver.findText(feed.getWindow().getDecorView(), POST));
	}
}
