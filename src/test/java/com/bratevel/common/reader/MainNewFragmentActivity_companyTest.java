/*
 * Logs a company member in through the personal main screen's Me tab and checks that the next
 * launch picks the company main screen, whose bottom-tab labels come from the server menu.
 */
package com.bratevel.common.reader;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainNewFragmentActivity_companyTest {
	@Test
	public void companyMemberGetsTheCompanyTabsFromTheServerMenu() throws Exception {
		Activity main = AppDriver.launchToMain();
		main.findViewById(R.id.main_bottombar_layout_user).performClick();
		AppDriver.settle();
		main.findViewById(R.id.ft_person_center_layout_notlogin).performClick();
		AppDriver.settle();
		((EditText) main.findViewById(R.id.activity_login_et_email)).setText("13800000002");
		((EditText) main.findViewById(R.id.activity_login_et_pw)).setText("123456");
		main.findViewById(R.id.activity_login_commit_tv).performClick();
		AppDriver.settle();
		// The company screen is checked on a fresh launch after the login, not on the activity the
		// login ran in.
		Activity company = AppDriver.launchToMain();
		assertEquals(MainNewFragmentActivity_company.class, company.getClass());
		// Two tab ids also present on the personal screen must now carry the company labels 文化 and
		// 阅读.
		assertEquals("文化", ((TextView) company.findViewById(R.id.main_bottombar_tv_announce)).getText().toString());
		assertEquals("阅读", ((TextView) company.findViewById(R.id.main_bottombar_tv_magzine)).getText().toString());
	}
}
