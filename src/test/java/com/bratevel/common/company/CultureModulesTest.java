/*
 * Drives a logged-in company member through each module of the culture tab under Robolectric and
 * checks what each module lists and where a tap leads. Every test starts with open, which logs in,
 * relaunches, switches to the culture tab and taps the module's label. open stores the relaunched
 * activity in main, and tap reads the started-activity queue through it, so open must run before
 * tap in each test. A tap that starts another screen is caught as the application's next started
 * intent and, where the test needs that screen, started by hand through AppDriver. The static
 * helpers find, shown and shownById walk the view tree depth-first.
 */
package com.bratevel.common.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newtoreader.view.ContentWebview;
import com.bratevel.test.AppDriver;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CultureModulesTest {
	/**
	 * The activity from the latest open; it is null until open has run, so tap fails with a
	 * NullPointerException if called first.
	 */
	private Activity main;

	/** Company member on the culture tab, with the named module's page open. */
	private View open(String module) throws Exception {
		main = AppDriver.loginAndRelaunch("13800000002", "123456");
		main.findViewById(R.id.main_bottombar_layout_announcement).performClick();
		AppDriver.settle();
		AppDriver.clickText(main.getWindow().getDecorView(), module);
		// Returns the whole window's decor view rather than the module page's own root, so later
		// searches cover everything the tap replaced or added.
		return main.getWindow().getDecorView();
	}

	/**
	 * Clicks the text, then returns the next activity start the application recorded, or null if
	 * the click started none; each call removes the start it returns, so a second call yields the
	 * following one.
	 */
	private Intent tap(View root, String text) throws Exception {
		AppDriver.clickText(root, text);
		return shadowOf(main.getApplication()).getNextStartedActivity();
	}

	/** The page the reader shows for an intent: the html its article view loads. */
	private static String readerPage(Intent reader) throws Exception {
		View page = AppDriver.start(reader).getWindow().getDecorView();
		AppDriver.settle();
		// find returns the first shown ContentWebview in depth-first order; if none is shown it
		// returns null and the next line throws.
		ContentWebview body = find(page, ContentWebview.class);
		return shadowOf(body).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * Searches parent before children: returns v itself if it is a shown instance of type,
	 * otherwise the first match among its children in child order, or null. A matching view that
	 * is not shown is skipped, but its children are still searched.
	 */
	private static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v) && v.isShown()) {
			return type.cast(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Counts the TextViews whose text equals text exactly and whose own visibility is VISIBLE; a
	 * ViewGroup that is INVISIBLE or GONE is not descended into, so nothing under it counts. Only
	 * the visibility of v and the views below it is checked, not v's ancestors. For example, a
	 * title in a visible list row plus the same title in a visible page header gives 2.
	 */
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
		// The defaults differ on purpose: flag defaults to 0, and index to -1 so that a missing
		// index extra cannot pass as 0.
		assertEquals(0, reader.getIntExtra("index", -1));
		assertTrue(readerPage(reader).contains("请各部门做好值班安排。"));
	}

	@Test
	public void innerNewsOpenInTheReaderAsFlag6() throws Exception {
		View root = open("内部新闻");
		TextView title = (TextView) AppDriver.findText(root, "编辑部新同事入职");
		// 0xFF424242 is the opaque dark grey an unread row's title has before the article is
		// opened.
		assertEquals(0xFF424242, title.getCurrentTextColor());
		Intent reader = tap(root, "编辑部新同事入职");
		assertEquals(6, reader.getIntExtra("flag", 0));
		assertEquals(1, reader.getIntExtra("index", -1));
		assertTrue(readerPage(reader).contains("本月编辑部迎来三位新同事。"));
		assertEquals(0xFFBDBDBD, ((TextView) AppDriver.findText(root, "编辑部新同事入职")).getCurrentTextColor()); // the read row greys
		View list = shownById(root, R.id.fg_xlistview); // and stays grey when the list is pulled down
		// A drag straight down the list at x 10: DOWN at y 0, then MOVE and UP at y 900, all with
		// times 0.
		for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 10, touch[1], 0));
		}
		AppDriver.settle();
		assertEquals(0xFFBDBDBD, ((TextView) AppDriver.findText(root, "编辑部新同事入职")).getCurrentTextColor());
	}

	@Test
	public void activitiesOpenTheirDetailWhichTakesAComment() throws Exception {
		View root = open("活动");
		assertNotNull(AppDriver.findText(root, "已结束，欢迎晒照。"));
		Intent intent = tap(root, "春季读书分享会");
		assertEquals("com.bratevel.common.reader.ActDetailFragmentActivity", intent.getComponent().getClassName());
		assertEquals("ac1", intent.getStringExtra("aid"));
		Activity detail = AppDriver.start(intent);
		assertNotNull(AppDriver.findText(detail.getWindow().getDecorView(), "地点：集团总部三楼报告厅"));
		assertNotNull(AppDriver.findText(detail.getWindow().getDecorView(), "每人推荐一本书。"));
		// The submit button opens a popup window; its 文字 entry makes the detail activity start the
		// text input page for a result.
		detail.findViewById(R.id.act_detail_submit_comment).performClick();
		AppDriver.settle();
		AppDriver.clickText(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView(), "文字");
		ShadowActivity.IntentForResult send = shadowOf(detail).getNextStartedActivityForResult();
		// Robolectric only records a started activity, so the recorded intent is started here by
		// hand.
		Activity page = AppDriver.start(send.intent);
		((EditText) page.findViewById(R.id.etInput)).setText("我报名参加");
		page.findViewById(R.id.tvSend).performClick();
		AppDriver.settle();
		assertTrue(page.isFinishing());
		// Handing the page's result code and intent back to detail plays the part of the system's
		// result delivery; without it the typed comment never reaches the detail page.
		shadowOf(detail).receiveResult(send.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		AppDriver.settle();
		assertNotNull(AppDriver.findText(detail.getWindow().getDecorView(), "我报名参加"));
	}

	@Test
	public void anActivityTheServerNoLongerHoldsSaysSo() throws Exception {
		// Reuses the real intent from the list but points its aid extra at an id the server does
		// not hold, so the detail page must answer with the not-found toast.
		Intent intent = tap(open("活动"), "春季读书分享会");
		AppDriver.start(intent.putExtra("aid", "ac-gone"));
		assertNotNull(AppDriver.findText(ShadowToast.getLatestToast().getView(), "内容不存在或已删除"));
	}

	/**
	 * The h1600dp qualifier runs this test on a 1600dp-tall screen, giving the page room to lay
	 * out the milestones the asserts look for.
	 */
	@Test
	@Config(qualifiers = "h1600dp")
	public void historyShowsEveryMilestone() throws Exception {
		View root = open("发展历程");
		assertNotNull(AppDriver.findText(root, "集团数字阅读平台正式上线。"));
		assertNotNull(AppDriver.findText(root, "示例文化传媒集团成立。"));
		// 8760 hours is 365 × 24, so the expected text is the year of the moment 365 days back,
		// taken in UTC+8 so that the year turns at that zone's midnight rather than the test
		// machine's.
		assertNotNull(AppDriver.findText(root, String.valueOf(ZonedDateTime.now(ZoneId.of("GMT+08:00")).minusHours(8760).getYear())));
	}

	@Test
	public void questionnaireIsFilledInByTheMember() throws Exception {
		Intent intent = tap(open("问卷"), "员工阅读习惯调查");
		assertEquals("com.bratevel.common.reader.CultureQuestionActivity", intent.getComponent().getClassName());
		WebView web = (WebView) AppDriver.start(intent).findViewById(R.id.at_browse_webview);
		// what the web view engine does with the page: show the form, send it filled in, follow the answer's link
		HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
		String form = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// Takes the first double-quoted action attribute in the page; if there is none, the assert
		// fails and prints the whole page.
		Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(form);
		assertTrue(form, action.find());
		// The answers open the query with '?', so the action URL must carry no query of its own.
		// Each hidden field is then appended in page order with its value unchanged.
		StringBuilder fields = new StringBuilder("?q1=2&q2=paper&q3=history");
		for (Matcher hidden = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(form); hidden.find(); ) {
			fields.append('&').append(hidden.group(1)).append('=').append(hidden.group(2));
		}
		HttpURLConnection sent = (HttpURLConnection) new URL(action.group(1) + fields).openConnection();
		// Redirects are not followed, so that the 302's Location can be handed to the app's
		// WebViewClient, which must claim it by returning true and show the success toast.
		sent.setInstanceFollowRedirects(false);
		assertEquals(302, sent.getResponseCode());
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, sent.getHeaderField("Location")));
		assertNotNull(AppDriver.findText(ShadowToast.getLatestToast().getView(), "参与调研成功"));
	}

	@Test
	public void photoAlbumsListTheirPhotoCountAndOpenAnAlbum() throws Exception {
		View root = open("相册");
		assertNotNull(AppDriver.findText(root, "3 张"));
		// Before the tap, the album title is shown once, in the list; after it, a second visible
		// copy must appear while the list's copy still counts.
		assertEquals(1, shown(root, "年会精彩瞬间"));
		AppDriver.clickText(root, "年会精彩瞬间");
		assertEquals(2, shown(root, "年会精彩瞬间"));
	}

	@Test
	public void innerMagazinesAreListedAndOpenTheirIssue() throws Exception {
		View root = open("内刊");
		assertNotNull(AppDriver.findText(root, "示例文化内刊 春季号"));
		AppDriver.clickText(root, "示例文化内刊 冬季号");
		// Matched exactly, including the two spaces after the colon.
		assertNotNull(AppDriver.findText(root, "周期：  季刊"));
	}

	@Test
	public void bossMailboxListsTheBossesOnOpen() throws Exception {
		View root = open("老板信箱");
		shownById(root, R.id.common_second_topbar_iv_right).performClick(); // "+": write to a boss
		AppDriver.settle();
		assertNotNull(AppDriver.findText(root, "总经理"));
		Intent thread = tap(root, "李华");
		assertEquals("com.bratevel.common.reader.BFeedbackDetialActivity", thread.getComponent().getClassName());
	}

	@Test
	public void bossMailboxLoadsTheNextLettersAtTheEnd() throws Exception {
		View root = open("老板信箱");
		for (int i = 0; i < 21; i++) { // a page and one more
			// Letters are added through DataRepository rather than the UI, so only the pull-down
			// below brings them into the list.
			DataRepository.getInstance(main).replyFeedback("", "第" + i + "封信", "u3");
		}
		ListView list = (ListView) shownById(root, R.id.fr_feedback_lv);
		for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 10, touch[1], 0));
		}
		AppDriver.settle();
		// The adapter count includes header and footer views, so both are subtracted; with 21
		// letters added, the first load must show 20 rows, one page.
		assertEquals(20, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		// The last adapter position is the footer; its view is built anew with getView, and
		// clicking its 加载更多 text must add the 21st row.
		AppDriver.clickText(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list), "加载更多");
		assertEquals(21, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}

	/**
	 * Same depth-first search as find, but by id: returns the first shown view with that id, or
	 * null. A matching id on a hidden view does not stop the search in its children.
	 */
	private static View shownById(View v, int id) {
		if (v.getId() == id && v.isShown()) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = shownById(((ViewGroup) v).getChildAt(i), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void contactsLeadToAStaffNameCard() throws Exception {
		open("通讯录");
		// This module starts a separate contacts activity instead of opening a page in place, so
		// its intent is taken from the queue and started by hand.
		Intent contacts = shadowOf(main.getApplication()).getNextStartedActivity();
		assertEquals("通讯录", contacts.getStringExtra("title"));
		View root = AppDriver.start(contacts).getWindow().getDecorView();
		assertNotNull(AppDriver.findText(root, "示例文化传媒集团"));
		// Opening the department lists its staff, whose names can then be tapped for a name card.
		AppDriver.clickText(root, "编辑部");
		Intent card = tap(root, "王明");
		assertEquals("com.bratevel.common.reader.LookNameCardActivity", card.getComponent().getClassName());
		View shown = AppDriver.start(card).getWindow().getDecorView();
		assertNotNull(AppDriver.findText(shown, "wangming@company.example"));
	}
}
