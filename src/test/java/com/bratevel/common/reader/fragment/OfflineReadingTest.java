/*
 * Checks reading a bought issue after downloading it. markPaid runs before every test, then a
 * download item on the detail of the first issue is tapped, left to download, and tapped again.
 * The original must open MuPDFActivity with an existing file and a five-entry thumbnail strip. The
 * text edition must open NewReaderActivity with flag 3 and the article's text.
 */
package com.bratevel.common.reader.fragment;

import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.common.reader.NewReaderActivity;
import com.bratevel.common.reader.pdf.MuPDFActivity;
import com.bratevel.common.view.TwoWayView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.stub.Backend;
import com.bratevel.test.AppDriver;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class OfflineReadingTest {
	@Before
	public void bought() {
		// Runs before every test, so the issue opened below counts as bought and its downloads are
		// offered.
		Backend.markPaid("m11");
	}

	/** Taps a download item of the issue detail, lets the download finish, and taps it again to read. */
	private static Intent downloadAndOpen(Activity main, int item) throws Exception {
		find(main, item).performClick();
		// settle runs five times in a row so the download can finish before the item is tapped
		// again.
		for (int i = 0; i < 5; i++) {
			AppDriver.settle();
		}
		// Once downloaded, the same item opens the reader instead of downloading.
		find(main, item).performClick();
		AppDriver.settle();
		// Peeked, not consumed, so the test can still start the activity through AppDriver.next.
		return Shadows.shadowOf(AppDriver.app()).peekNextStartedActivity();
	}

	/**
	 * Same depth-first search as readerHtml's, returning the first TwoWayView in the tree or null.
	 */
	private static TwoWayView strip(View v) {
		if (v instanceof TwoWayView) {
			return (TwoWayView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			TwoWayView t = strip(((ViewGroup) v).getChildAt(i));
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	@Test
	public void theOriginalOpensInThePdfReaderWithAPagePerArticle() throws Exception {
		Activity main = MagzineDetailFragment1Test.openFirstIssue();
		Intent pdf = downloadAndOpen(main, R.id.at_magzine_detail_tv_download_yuanban);
		assertEquals(MuPDFActivity.class.getName(), pdf.getComponent().getClassName());
		// The path extra must point to a file that exists on disk, that is, the finished download.
		assertTrue(new File(pdf.getStringExtra("path")).isFile());
		Activity reader = AppDriver.next();
		// the thumbnail strip: the cover, then one page per article of 城市画报 第10期
		assertEquals(5, strip(reader.getWindow().getDecorView()).getAdapter().getCount());
	}

	@Test
	public void theTextEditionOpensInTheReader() throws Exception {
		Activity main = MagzineDetailFragment1Test.openFirstIssue();
		Intent text = downloadAndOpen(main, R.id.at_magzine_detail_tv_download_tuwen);
		assertEquals(NewReaderActivity.class.getName(), text.getComponent().getClassName());
		// getIntExtra falls back to 0 when the extra is missing, so an absent flag fails the check
		// as well.
		assertEquals(3, text.getIntExtra("flag", 0));
		String html = MoreArticleFragment1_wTest.readerHtml(AppDriver.next());
		assertTrue(html, html.contains("我们走访了十个适合夜晚散步的街区。"));
	}
}
