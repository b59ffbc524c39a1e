/*
 * Calls ShareHelper.share from the main screen with a sample article and checks the two outcomes
 * of its share status. Status 0 opens a dialog whose 新浪微博 entry starts ShareEditActivity with the
 * article's title and URL. Status 1 shows only a toast and no share grid. Each test relaunches the
 * app to the main screen through AppDriver.
 */
package com.bratevel.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.share.ShareEditActivity;
import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

	/**
	 * Both tests build the same article and change only shareStatus, so a different outcome can
	 * come only from that field.
	 */
	private static ArticleBean2 article(int shareStatus) {
		ArticleBean2 item = new ArticleBean2();
		item.title = "独立书店的第二春";
		item.summary = "书店复兴";
		item.shareUrl = "http://reader.example/v1/news/detail?id=n4";
		item.shareStatus = shareStatus;
		return item;
	}

	@Test
	public void weiboEntryOpensEditBoxWithTheArticle() throws Exception {
		Activity main = AppDriver.launchToMain();
		ShareHelper.share(main, article(0));
		// The share grid is looked for in the latest dialog's decor view, and 微信好友 shows it is the
		// grid before 新浪微博 is tapped.
		View grid = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertNotNull(AppDriver.findText(grid, "微信好友"));
		AppDriver.clickText(grid, "新浪微博");
		Intent edit = shadowOf(AppDriver.app()).getNextStartedActivity();
		assertEquals(ShareEditActivity.class.getName(), edit.getComponent().getClassName());
		// The default of 0 makes a missing tag extra fail rather than pass.
		assertEquals(100, edit.getIntExtra("tag", 0));
		assertEquals("独立书店的第二春", edit.getStringExtra("title"));
		assertEquals("http://reader.example/v1/news/detail?id=n4", edit.getStringExtra("weburl"));
	}

	@Test
	public void articleClosedToSharingOnlyTellsTheUser() throws Exception {
		Activity main = AppDriver.launchToMain();
		ShareHelper.share(main, article(1));
		assertNotNull(AppDriver.findText(ShadowToast.getLatestToast().getView(), "该篇文章不允许分享"));
		// findText returns null unless a shown view reads 微信好友, so this passes only when the
		// latest dialog holds no visible share grid.
		assertNull(AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友"));
	}
}
