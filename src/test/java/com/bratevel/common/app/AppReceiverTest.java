package com.bratevel.common.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bratevel.common.reader.GuideActivity;
import com.bratevel.common.reader.PushActNotiActivity;
import com.bratevel.common.reader.PushArticleReaderActivity;
import com.bratevel.common.reader.SecondNewFragmentActivity;
import com.bratevel.common.reader.ZhuantiFragmentActivity;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class AppReceiverTest {
	/** Delivers a tapped notification the way the JPush SDK does: an app-wide broadcast the manifest's receiver takes. */
	private static Intent tap(Activity main, String extra) throws Exception {
		Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(main.getPackageName()).setPackage(main.getPackageName());
		main.sendBroadcast(extra == null ? intent : intent.putExtra(JPushInterface.EXTRA_EXTRA, extra));
		AppDriver.settle();
		return shadowOf(AppDriver.app()).getNextStartedActivity();
	}

	@Test
	public void newsNotificationOpensThePushedArticle() throws Exception {
		Activity main = AppDriver.launchToMain();
		Intent intent = tap(main, "{\"t\":\"1\",\"c\":\"n1\"}");
		assertEquals(PushArticleReaderActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("n1", intent.getStringExtra("aid"));
		assertEquals(0, intent.getIntExtra("flag", -1));
	}

	@Test
	public void eachPushTypeOpensItsScreen() throws Exception {
		Activity main = AppDriver.launchToMain();
		Intent article = tap(main, "{\"t\":\"2\",\"c\":\"a1\"}");
		assertEquals(PushArticleReaderActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(1, article.getIntExtra("flag", -1));
		Intent issue = tap(main, "{\"t\":\"3\",\"c\":\"m11\"}");
		assertEquals(SecondNewFragmentActivity.class.getName(), issue.getComponent().getClassName());
		assertEquals("m11", issue.getStringExtra("id"));
		assertEquals(11, issue.getIntExtra("tag", -1));
		Intent topic = tap(main, "{\"t\":\"4\",\"c\":\"tp1\"}");
		assertEquals(ZhuantiFragmentActivity.class.getName(), topic.getComponent().getClassName());
		assertEquals(2, topic.getIntExtra("type", -1));
		assertEquals(1, tap(main, "{\"t\":\"5\",\"c\":\"tp1\"}").getIntExtra("type", -1));
		Intent acts = tap(main, "{\"t\":\"7\",\"c\":\"\"}");
		assertEquals(PushActNotiActivity.class.getName(), acts.getComponent().getClassName());
		assertEquals("7", acts.getStringExtra("type"));
	}

	@Test
	public void announcementPushWithoutCompanyOpensTheGuide() throws Exception {
		Activity main = AppDriver.launchToMain();
		assertEquals(GuideActivity.class.getName(), tap(main, "{\"t\":\"6\",\"c\":\"\"}").getComponent().getClassName());
	}
}
