/*
 * Opens the 精选文章 more-articles list as a company member. It checks that an article row shows its
 * issue and opens in NewReaderActivity with the article's text. It also checks that an article of
 * an unbought issue past its trial is refused with a toast and loads nothing. readerHtml, which
 * OfflineReadingTest also uses, finds the first WebView under the reader's view pager and returns
 * the HTML last handed to loadDataWithBaseURL.
 */
package com.bratevel.common.reader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MoreArticleFragment1_wTest {
	/** The HTML the reader's shown page loaded (null when none). */
	static String readerHtml(Activity reader) {
		// Yields null when the pager holds no WebView or that WebView was never given data through
		// loadDataWithBaseURL, so a refused article reads as null.
		WebView web = first(reader.findViewById(R.id.at_new_reader_viewpager));
		return web == null || Shadows.shadowOf(web).getLastLoadDataWithBaseURL() == null ? null
				: Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * Depth-first, in child order: returns the view itself if it is a WebView, else the first
	 * WebView found among its descendants, else null; the instanceof check in the loop condition
	 * stops at leaf views.
	 */
	private static WebView first(View v) {
		if (v instanceof WebView) {
			return (WebView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			WebView w = first(((ViewGroup) v).getChildAt(i));
			if (w != null) {
				return w;
			}
		}
		return null;
	}

	/** A company member's list of more articles (阅读 tab, 精选文章); returns the row showing the title. */
	private static View openRow(String title) throws Exception {
		Activity main = AppDriver.loginAndRelaunch("13800000002", "123456");
		main.findViewById(R.id.main_bottombar_layout_magzine).performClick();
		AppDriver.settle();
		ListView home = (ListView) main.findViewById(R.id.fg_magazine_list_view2);
		View section = null;
		// Data rows are searched from the first position after the headers until one holds 精选文章;
		// if none does, section stays null and the click below throws.
		for (int i = home.getHeaderViewsCount(); section == null && i < home.getAdapter().getCount(); i++) {
			section = AppDriver.findText(home.getAdapter().getView(i, null, home), "精选文章");
		}
		section.performClick();
		AppDriver.settle();
		ListView list = (ListView) UserLoginRegisterFragment1Test.find(main, R.id.fr_more_at_lv);
		View row = null;
		// Rows already laid out are tried first, then each adapter position is inflated in turn,
		// which also reaches rows not on screen; the result is null if no row shows the title.
		for (int i = 0; row == null && i < list.getChildCount(); i++) {
			row = AppDriver.findText(list.getChildAt(i), title) != null ? list.getChildAt(i) : null;
		}
		for (int i = 0; row == null && i < list.getAdapter().getCount(); i++) {
			View v = list.getAdapter().getView(i, null, list);
			row = AppDriver.findText(v, title) != null ? v : null;
		}
		return row;
	}

	@Test
	public void moreArticlesShowTheirIssueAndOpenInTheReader() throws Exception {
		View row = openRow("本周焦点：数字阅读新规");
		assertNotNull(AppDriver.findText(row, "时事周刊 第18期"));
		AppDriver.clickText(row, "本周焦点：数字阅读新规");
		Intent reader = Shadows.shadowOf(AppDriver.app()).peekNextStartedActivity();
		// Only the target class is checked here, by name, before the reader is started.
		assertEquals("com.bratevel.common.reader.NewReaderActivity", reader.getComponent().getClassName());
		String html = readerHtml(AppDriver.next());
		assertTrue(html, html.contains("新规明确了平台的内容审核责任与读者的数据权益"));
	}

	@Test
	public void anArticleOfAnUnboughtIssuePastItsTrialIsRefused() throws Exception {
		View row = openRow("城市漫步地图");
		AppDriver.clickText(row, "城市漫步地图");
		Activity reader = AppDriver.next();
		assertEquals("请先购买本期杂志", UserLoginRegisterFragment1Test.toast());
		// After the refusal the reader holds no loaded article, so readerHtml returns null.
		assertNull(readerHtml(reader));
	}
}
