/*
 * Checks the personal centre's message list for a signed-in reader. Tapping a message opens a
 * detail whose WebView was loaded with the message's HTML. A long press followed by confirm
 * deletes a message, and the message stays gone after a fresh launch. openMessages logs in and
 * opens the list; Backend.stop after each test keeps the deletion from reaching other tests.
 */
package com.bratevel.common.reader.fragment;

import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.find;
import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.login;
import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.stub.Backend;
import com.bratevel.test.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyMsgFragment1Test {
	static Activity openMessages() throws Exception {
		Activity main = login("13800000001", "123456");
		find(main, R.id.ft_person_center_layout_mymsg).performClick();
		AppDriver.settle();
		return main;
	}

	@After
	public void freshStandIn() {
		// Run after every test so a message deleted here is still listed in the next test.
		Backend.stop();
	}

	@Test
	public void openingAMessageShowsItsText() throws Exception {
		Activity main = openMessages();
		AppDriver.clickText(main.getWindow().getDecorView(), "欢迎使用阅读客户端");
		Activity detail = AppDriver.next();
		WebView web = (WebView) detail.findViewById(R.id.reader_content_webview);
		// The message is checked in the HTML handed to loadDataWithBaseURL, as recorded by
		// Robolectric's WebView shadow.
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("在“杂志”页关注您喜欢的分类"));
	}

	@Test
	public void deletingAMessageRemovesIt() throws Exception {
		Activity main = openMessages();
		// findText returns the view showing the text, which may sit below the row.
		View row = AppDriver.findText(main.getWindow().getDecorView(), "阅读季活动开始啦");
		// Walks up the ancestors to the first long-clickable view, the row that takes the long
		// press; the loop expects such an ancestor to exist.
		while (!row.isLongClickable()) {
			row = (View) row.getParent();
		}
		row.performLongClick();
		// The long press asks for confirmation, and commondialog_ok in the latest dialog accepts
		// it.
		ShadowDialog.getLatestDialog().findViewById(R.id.commondialog_ok).performClick();
		AppDriver.settle();
		assertEquals("删除成功", toast());
		// started again, the list from the stand-in no longer holds it
		Activity again = AppDriver.launchToMain();
		again.findViewById(R.id.main_bottombar_layout_user).performClick();
		AppDriver.settle();
		find(again, R.id.ft_person_center_layout_mymsg).performClick();
		AppDriver.settle();
		assertNotNull(AppDriver.findText(again.getWindow().getDecorView(), "欢迎使用阅读客户端"));
		assertNull(AppDriver.findText(again.getWindow().getDecorView(), "阅读季活动开始啦"));
	}
}
