/*
 * Checks the personal centre for a reader. Logging out clears the saved user name and shows the
 * not-logged-in layout, and the messages row lists two messages. Purchase records first ask for a
 * login, then list unfinished orders and page through them. One test makes an order through the
 * UI, by choosing single-issue purchase and handing the purchase page's WebViewClient a payment
 * link. Another makes 21 orders directly through DataRepository.payOrder. rows counts list entries
 * without header and footer views.
 */
package com.bratevel.common.reader.fragment;

import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.find;
import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.stub.Backend;
import com.bratevel.test.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonCenterFragmentTest {
	@After
	public void freshStandIn() {
		Backend.stop(); // the orders one test makes are not the next one's
	}

	static void click(Activity a, int id) throws Exception {
		find(a, id).performClick();
		AppDriver.settle();
	}

	@Test
	public void logoutClearsTheUser() throws Exception {
		Activity main = login("13800000001", "123456");
		// Logout asks for confirmation, and the latest dialog's commondialog_ok accepts it.
		click(main, R.id.ft_person_center_tv_logout);
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.commondialog_ok).performClick();
		AppDriver.settle();
		assertNull(AppPrefs.getUserName(main));
		assertEquals(View.VISIBLE, find(main, R.id.ft_person_center_layout_notlogin).getVisibility());
	}

	@Test
	public void messagesListTheSystemMessages() throws Exception {
		Activity main = login("13800000001", "123456");
		click(main, R.id.ft_person_center_layout_mymsg);
		ListView list = (ListView) find(main, R.id.at_magizne_list_xlistview);
		// the stand-in's two system messages, newest first
		assertEquals(2, rows(list));
		View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertTrue(AppDriver.findText(first, "欢迎使用阅读客户端") != null);
	}

	@Test
	public void purchaseRecordsNeedALoginThenShowTheOrderTabs() throws Exception {
		Activity main = AppDriver.launchToMain();
		main.findViewById(R.id.main_bottombar_layout_user).performClick();
		AppDriver.settle();
		click(main, R.id.ft_person_center_layout_record);
		// Without a login, the record row leads to the login page, whose commit button is visible.
		assertEquals(View.VISIBLE, find(main, R.id.activity_login_commit_tv).getVisibility());
		// login returns the activity used from here on, so main is replaced.
		main = login("13800000001", "123456");
		// an order: the first issue's 购买本期 → 单期购买, and on the purchase page the user taps the 微信支付 link (the WebView hands it to the app)
		main.findViewById(R.id.main_bottombar_layout_magzine).performClick();
		AppDriver.settle();
		MagazineFragment1Test.tapFirstCover(main);
		click(main, R.id.at_magzine_detail_tv_buysingle);
		// The single-issue choice in the payment dialog starts the purchase activity taken by
		// AppDriver.next.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay_choose_tv_single).performClick();
		Activity buy = AppDriver.next();
		android.webkit.WebView page = (android.webkit.WebView) buy.findViewById(R.id.at_buy_webview);
		// The link is passed to the page's WebViewClient directly, as the page would pass it on a
		// tap, and this is what creates the unfinished order.
		org.robolectric.Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "payment://useWechat");
		AppDriver.settle();
		main.findViewById(R.id.main_bottombar_layout_user).performClick();
		AppDriver.settle();
		click(main, R.id.ft_person_center_layout_record);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) find(main, R.id.fg_information_viewpage);
		assertEquals("未完成订单", pager.getAdapter().getPageTitle(0).toString());
		// The first pager page holds the unfinished orders, and its fragment's view holds their
		// list.
		ListView unpaid = (ListView) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.at_magizne_list_xlistview);
		assertEquals(1, rows(unpaid));
		View row = unpaid.getAdapter().getView(unpaid.getHeaderViewsCount(), null, unpaid);
		assertEquals("城市画报 第10期", ((TextView) row.findViewById(R.id.item_buy_record_tv_title)).getText().toString());
		// The amount matches the issue's price shown on its detail, ￥8.00.
		assertEquals("￥8.00", ((TextView) row.findViewById(R.id.item_buy_record_tv_amount)).getText().toString());
	}

	@Test
	public void purchaseRecordsLoadTheNextPageAtTheEnd() throws Exception {
		Activity main = login("13800000001", "123456");
		// Twenty-one orders are one more than a page of 20, so the first load shows 20 and 加载更多
		// fetches the 21st.
		for (int i = 0; i < 21; i++) { // a page of unfinished orders and one more
			DataRepository.getInstance(main).payOrder(0, "m11", "", 1);
		}
		click(main, R.id.ft_person_center_layout_record);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) find(main, R.id.fg_information_viewpage);
		ListView unpaid = (ListView) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.at_magizne_list_xlistview);
		assertEquals(20, rows(unpaid));
		// The adapter's last position is the footer that holds 加载更多; rows excludes that footer, so
		// the count goes from 20 to 21.
		AppDriver.clickText(unpaid.getAdapter().getView(unpaid.getAdapter().getCount() - 1, null, unpaid), "加载更多");
		assertEquals(21, rows(unpaid));
	}

	/** The list's rows, without its header and footer views. */
	static int rows(ListView list) {
		// The adapter counts header and footer views too; for example, one header, 20 rows and one
		// footer give getCount 22, and this returns 20.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}
}
