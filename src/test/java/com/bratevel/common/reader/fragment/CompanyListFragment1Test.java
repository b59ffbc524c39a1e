package com.bratevel.common.reader.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bratevel.common.reader.MainNewFragmentActivity_company;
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
public class CompanyListFragment1Test {
	@After
	public void freshStandIn() {
		Backend.stop(); // an application sent here is not kept for the next test
	}

	@Test
	public void switchingToAnotherCompanyOpensItsMain() throws Exception {
		Activity main = AppDriver.loginAndRelaunch("13800000004", "123456");
		main.findViewById(R.id.main_bottombar_layout_user).performClick();
		AppDriver.settle();
		main.findViewById(R.id.ft_person_center_layout_recover).performClick();
		AppDriver.settle();
		AppDriver.clickText(main.getWindow().getDecorView(), "示例大学图书馆\t\t（试用）");
		Dialog confirm = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			confirm = d.isShowing() && AppDriver.findText(d.getWindow().getDecorView(), "确定要切换到企业：示例大学图书馆吗？") != null ? d : confirm;
		}
		AppDriver.clickText(confirm.getWindow().getDecorView(), "确定");
		assertEquals("e2", AppPrefs.getCompanyEId(main));
		Activity company = AppDriver.next();
		assertEquals(MainNewFragmentActivity_company.class, company.getClass());
		assertEquals("馆务", ((TextView) company.findViewById(R.id.main_bottombar_tv_announce)).getText().toString());
	}

	/** A reader with no company applies for a trial library under 企业服务; opened again, 企业服务 shows the review status. */
	@Test
	public void aSentTrialApplicationShowsItsReviewStatus() throws Exception {
		Activity main = UserLoginRegisterFragment1Test.login("13800000001", "123456");
		click(main, R.id.ft_person_center_layout_recover);
		click(main, R.id.tv_apply);
		UserLoginRegisterFragment1Test.type(main, R.id.et_company_num, "30");
		UserLoginRegisterFragment1Test.type(main, R.id.et_company_name, "示例书店");
		UserLoginRegisterFragment1Test.type(main, R.id.et_domain, "shudian");
		click(main, R.id.tv_company_type);
		AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "企业");
		click(main, R.id.tv_commit);
		main.onBackPressed();
		click(main, R.id.ft_person_center_layout_recover);
		assertEquals("您的试用申请正在审核中", ((TextView) UserLoginRegisterFragment1Test.find(main, R.id.tv_apply_tip)).getText().toString());
		assertEquals(View.GONE, UserLoginRegisterFragment1Test.find(main, R.id.tv_apply).getVisibility());
	}

	private static void click(Activity a, int id) throws Exception {
		UserLoginRegisterFragment1Test.find(a, id).performClick();
		AppDriver.settle();
	}
}
