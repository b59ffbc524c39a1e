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

import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonCenterFragmentTest {
	static void click(Activity a, int id) throws Exception {
		find(a, id).performClick();
		AppDriver.settle();
	}

	@Test
	public void logoutClearsTheUser() throws Exception {
		Activity main = login("13800000001", "123456");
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
		assertTrue(list.getAdapter().getCount() > 2);
	}

	@Test
	public void purchaseRecordsNeedALoginThenShowTheOrderTabs() throws Exception {
		Activity main = AppDriver.launchToMain();
		main.findViewById(R.id.main_bottombar_layout_user).performClick();
		AppDriver.settle();
		click(main, R.id.ft_person_center_layout_record);
		assertEquals(View.VISIBLE, find(main, R.id.activity_login_commit_tv).getVisibility());
		main = login("13800000001", "123456");
		click(main, R.id.ft_person_center_layout_record);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) find(main, R.id.fg_information_viewpage);
		assertTrue(pager.getAdapter().getCount() >= 2);
	}

	@Test
	public void vipPageListsTheProducts() throws Exception {
		Activity main = login("13800000001", "123456");
		click(main, R.id.ft_person_center_tv_member_click_layout);
		ListView list = (ListView) find(main, R.id.at_magizne_list_xlistview);
		assertTrue(list.getAdapter().getCount() > 2);
	}
}
