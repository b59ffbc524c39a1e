/*
 * Robolectric tests of how a tapped push notification is routed. tap sends the opened-notification
 * broadcast with a JSON extra whose "t" picks the screen and whose "c" carries the id. It lets the
 * app settle and returns the next activity the app started. The tests check that intent's class
 * and extras, and some start it and drive the screen. In these cases t 1 and 2 open the article
 * reader with flag 0 and 1, t 3 opens the issue screen, t 4 and 5 open the topic screen with type
 * 2 and 1, t 7 opens the notices, and t 6 opens the guide.
 */
package com.bratevel.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bratevel.common.reader.GuideActivity;
import com.bratevel.common.reader.PushActNotiActivity;
import com.bratevel.common.reader.PushArticleReaderActivity;
import com.bratevel.common.reader.SecondNewFragmentActivity;
import com.bratevel.common.reader.ZhuantiFragmentActivity;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class AppReceiverTest {
	/** Delivers a tapped notification the way the JPush SDK does: an app-wide broadcast the manifest's receiver takes. */
	private static Intent tap(Activity main, String extra) throws Exception {
		// setPackage limits delivery to the app's own package, so only its receiver gets the
		// broadcast.
		Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(main.getPackageName()).setPackage(main.getPackageName());
		main.sendBroadcast(extra == null ? intent : intent.putExtra(JPushInterface.EXTRA_EXTRA, extra));
		AppDriver.settle();
		// getNextStartedActivity takes the recorded start off the queue, so each tap sees only
		// what its own broadcast started, or null.
		return shadowOf(AppDriver.app()).getNextStartedActivity();
	}

	/**
	 * Depth-first search that checks the root first, then each child in order, and returns the
	 * first view of the type or null.
	 */
	private static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		// The loop condition checks instanceof on every pass, so a leaf view ends the loop at
		// once.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void newsNotificationOpensThePushedArticle() throws Exception {
		Activity main = AppDriver.launchToMain();
		Intent intent = tap(main, "{\"t\":\"1\",\"c\":\"n2\"}");
		assertEquals(PushArticleReaderActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("n2", intent.getStringExtra("aid"));
		assertEquals(0, intent.getIntExtra("flag", -1));
		Activity reader = AppDriver.start(intent);
		View page = reader.getWindow().getDecorView();
		WebView body = find(page, WebView.class);
		// The reader's own WebViewClient is called directly because no page load completes under
		// Robolectric, so the screen's on-load work runs now.
		body.getWebViewClient().onPageFinished(body, body.getUrl()); // the host's web view reports the page loaded
		AppDriver.settle();
		assertNotNull(AppDriver.findText(page, "电子墨水屏阅读器迎来彩色时代"));
		assertNotNull(AppDriver.findText(page, "城市图书馆夜间开放延长至十点")); // 相关阅读: n1 shares a tag
		TextView zan = (TextView) reader.findViewById(R.id.reader_content_textview_zan);
		zan.performClick();
		AppDriver.settle();
		// A single tap on like must leave the shown count at 1.
		assertEquals("1", zan.getText().toString());
		AppDriver.clickText(page, "写评论");
		Intent comment = shadowOf(AppDriver.app()).getNextStartedActivity();
		assertEquals("n2", comment.getStringExtra("id"));
		// The comment screen for a news push gets the news id and type 2.
		assertEquals(2, comment.getIntExtra("type", -1));
	}

	@Test
	public void eachPushTypeOpensItsScreen() throws Exception {
		Activity main = AppDriver.launchToMain();
		Intent article = tap(main, "{\"t\":\"2\",\"c\":\"a1\"}");
		assertEquals(PushArticleReaderActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(1, article.getIntExtra("flag", -1));
		AppDriver.clickText(AppDriver.start(article).getWindow().getDecorView(), "写评论"); // a magazine article is commented on by its article id
		assertEquals("a1", shadowOf(AppDriver.app()).getNextStartedActivity().getStringExtra("id"));
		Intent issue = tap(main, "{\"t\":\"3\",\"c\":\"m11\"}");
		assertEquals(SecondNewFragmentActivity.class.getName(), issue.getComponent().getClassName());
		assertEquals("m11", issue.getStringExtra("id"));
		// An issue push arrives at its screen with tag 11 beside the issue id.
		assertEquals(11, issue.getIntExtra("tag", -1));
		Intent topic = tap(main, "{\"t\":\"4\",\"c\":\"tp1\"}");
		assertEquals(ZhuantiFragmentActivity.class.getName(), topic.getComponent().getClassName());
		assertEquals(2, topic.getIntExtra("type", -1));
		// The same topic id with t 5 differs only in carrying type 1.
		assertEquals(1, tap(main, "{\"t\":\"5\",\"c\":\"tp1\"}").getIntExtra("type", -1));
		// An empty c still routes; the notices screen gets t back as the string type "7".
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
