package com.bratevel.common.reader.fragment;

import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.find;
import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.login;
import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.toast;
import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.stub.Backend;
import com.bratevel.test.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompanyCardInputFragment1Test {
	static void click(Activity a, int id) throws Exception {
		find(a, id).performClick();
		AppDriver.settle();
	}

	@After
	public void freshStandIn() {
		Backend.stop();
	}

	@Test
	public void wrongCardPasswordIsRefused() throws Exception {
		Activity main = login("13800000001", "123456");
		click(main, R.id.ft_person_center_layout_mycard);
		type(main, R.id.at_company_card_check_et_cardnumber, "88880001");
		type(main, R.id.at_company_card_check_et_pwd, "9999");
		click(main, R.id.at_company_card_check_tv_pwd_commit);
		assertEquals("卡号或密码错误", toast());
		assertEquals(null, AppPrefs.getCompanyEId(main));
	}
}
