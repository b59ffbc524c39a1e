package com.bratevel.common.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import java.time.ZoneId;
import java.time.ZonedDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CultureModulesTest {
	private Activity main;

	/** Company member on the culture tab, with the named module's page open. */
	private View open(String module) throws Exception {
		main = AppDriver.loginAndRelaunch("13800000002", "123456");
		main.findViewById(R.id.main_bottombar_layout_announcement).performClick();
		AppDriver.settle();
		AppDriver.clickText(main.getWindow().getDecorView(), module);
		return main.getWindow().getDecorView();
	}

	private Intent tap(View root, String text) throws Exception {
		AppDriver.clickText(root, text);
		return shadowOf(main.getApplication()).getNextStartedActivity();
	}

	private static int shown(View v, String text) {
		int n = v.getVisibility() == View.VISIBLE && v instanceof TextView && text.equals(((TextView) v).getText().toString()) ? 1 : 0;
		for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			n += shown(((ViewGroup) v).getChildAt(i), text);
		}
		return n;
	}

	@Test
	public void announcementsOpenInTheReaderAsFlag2() throws Exception {
		View root = open("公告");
		assertNotNull(AppDriver.findText(root, "办公区网络升级公告"));
		Intent reader = tap(root, "关于五一假期安排的通知");
		assertEquals("com.bratevel.common.reader.NewReaderActivity", reader.getComponent().getClassName());
		assertEquals(2, reader.getIntExtra("flag", 0));
		assertEquals(0, reader.getIntExtra("index", -1));
	}

	@Test
	public void innerNewsOpenInTheReaderAsFlag6() throws Exception {
		View root = open("内部新闻");
		assertNotNull(AppDriver.findText(root, "编辑部新同事入职"));
		Intent reader = tap(root, "编辑部新同事入职");
		assertEquals(6, reader.getIntExtra("flag", 0));
		assertEquals(1, reader.getIntExtra("index", -1));
	}

	@Test
	public void activitiesOpenTheirDetail() throws Exception {
		View root = open("活动");
		assertNotNull(AppDriver.findText(root, "已结束，欢迎晒照。"));
		Intent detail = tap(root, "春季读书分享会");
		assertEquals("com.bratevel.common.reader.ActDetailFragmentActivity", detail.getComponent().getClassName());
		assertEquals("ac1", detail.getStringExtra("aid"));
		// the detail page shows the stand-in's activity
		View page = AppDriver.start(detail).getWindow().getDecorView();
		assertNotNull(AppDriver.findText(page, "地点：集团总部三楼报告厅"));
	}

	@Test
	@Config(qualifiers = "h1600dp")
	public void historyShowsEveryMilestone() throws Exception {
		View root = open("发展历程");
		assertNotNull(AppDriver.findText(root, "集团数字阅读平台正式上线。"));
		assertNotNull(AppDriver.findText(root, "示例文化传媒集团成立。"));
		assertNotNull(AppDriver.findText(root, String.valueOf(ZonedDateTime.now(ZoneId.of("GMT+08:00")).minusHours(8760).getYear())));
	}

	@Test
	public void questionnaireOpensItsPage() throws Exception {
		Intent page = tap(open("问卷"), "员工阅读习惯调查");
		assertEquals("com.bratevel.common.reader.CultureQuestionActivity", page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/v1/question/page.html?id=q1"));
	}

	@Test
	public void photoAlbumsListTheirPhotoCountAndOpenAnAlbum() throws Exception {
		View root = open("相册");
		assertNotNull(AppDriver.findText(root, "3 张"));
		assertEquals(1, shown(root, "年会精彩瞬间"));
		AppDriver.clickText(root, "年会精彩瞬间");
		assertEquals(2, shown(root, "年会精彩瞬间"));
	}

	@Test
	public void innerMagazinesAreListed() throws Exception {
		View root = open("内刊");
		assertNotNull(AppDriver.findText(root, "示例文化内刊 春季号"));
		assertNotNull(AppDriver.findText(root, "示例文化内刊 冬季号"));
	}

	@Test
	public void contactsLeadToAStaffNameCard() throws Exception {
		open("通讯录");
		Intent contacts = shadowOf(main.getApplication()).getNextStartedActivity();
		assertEquals("通讯录", contacts.getStringExtra("title"));
		View root = AppDriver.start(contacts).getWindow().getDecorView();
		assertNotNull(AppDriver.findText(root, "示例文化传媒集团"));
		AppDriver.clickText(root, "编辑部");
		Intent card = tap(root, "王明");
		assertEquals("com.bratevel.common.reader.LookNameCardActivity", card.getComponent().getClassName());
		View shown = AppDriver.start(card).getWindow().getDecorView();
		assertNotNull(AppDriver.findText(shown, "wangming@company.example"));
	}
}
