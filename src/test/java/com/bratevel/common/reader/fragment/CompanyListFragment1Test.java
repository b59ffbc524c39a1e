package com.bratevel.common.reader.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.Shadows;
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

	/**
	 * A reader with no company applies for a trial library under 企业服务; opened again, 企业服务 shows the review status.
	 * A rejected application shows its reason and 重新申请, which opens the form with the old application and sends it
	 * for review again; an approved one shows the sales phone, and tapping it (then 确定) dials it.
	 */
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
		assertInReview(main);

		// rejected (seed): the reason and 重新申请; the form comes filled with the old application, a new domain is sent
		main = switchUser(main, "13800000006");
		click(main, R.id.ft_person_center_layout_recover);
		assertEquals("您的试用申请未通过审核\n原因：二级域名shuyuan已被占用",
				((TextView) UserLoginRegisterFragment1Test.find(main, R.id.tv_apply_tip)).getText().toString());
		assertEquals("重新申请", ((TextView) UserLoginRegisterFragment1Test.find(main, R.id.tv_apply)).getText().toString());
		click(main, R.id.tv_apply);
		assertEquals("50", ((TextView) UserLoginRegisterFragment1Test.find(main, R.id.et_company_num)).getText().toString());
		assertEquals("示例书院", ((TextView) UserLoginRegisterFragment1Test.find(main, R.id.et_company_name)).getText().toString());
		assertEquals("学校", ((TextView) UserLoginRegisterFragment1Test.find(main, R.id.tv_company_type)).getText().toString());
		assertEquals("shuyuan", ((TextView) UserLoginRegisterFragment1Test.find(main, R.id.et_domain)).getText().toString());
		UserLoginRegisterFragment1Test.type(main, R.id.et_domain, "shuyuan2");
		click(main, R.id.tv_commit);
		assertEquals("您的试用馆申请提交成功，请等待审核结果", UserLoginRegisterFragment1Test.toast());
		// back on the status page, asked again: in review, no 重新申请; opened again later, the same (the stand-in kept it)
		assertInReview(main);
		main.onBackPressed();
		click(main, R.id.ft_person_center_layout_recover);
		assertInReview(main);

		// approved (seed): the text and the sales phone; tapping it asks, and 确定 calls the number
		main = switchUser(main, "13800000007");
		click(main, R.id.ft_person_center_layout_recover);
		TextView tip = (TextView) UserLoginRegisterFragment1Test.find(main, R.id.tv_apply_tip);
		assertEquals("您的试用申请已通过审核，试用馆将于3个工作日内开通\n\n销售电话：400-000-0000", tip.getText().toString());
		tip.performClick();
		AppDriver.settle();
		AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		Intent call = Shadows.shadowOf(AppDriver.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-000-0000", call.getDataString());
	}

	/** The status page says the application is in review and offers no 重新申请. */
	private static void assertInReview(Activity main) {
		assertEquals("您的试用申请正在审核中", ((TextView) UserLoginRegisterFragment1Test.find(main, R.id.tv_apply_tip)).getText().toString());
		assertEquals(View.GONE, UserLoginRegisterFragment1Test.find(main, R.id.tv_apply).getVisibility());
	}

	/** Leaves the trial pages, logs out under 我的 (确定), and logs in as another reader. */
	private static Activity switchUser(Activity main, String phone) throws Exception {
		main.onBackPressed();
		AppDriver.settle();
		click(main, R.id.ft_person_center_tv_logout);
		ShadowDialog.getLatestDialog().findViewById(R.id.commondialog_ok).performClick();
		AppDriver.settle();
		return UserLoginRegisterFragment1Test.login(phone, "123456");
	}

	private static void click(Activity a, int id) throws Exception {
		UserLoginRegisterFragment1Test.find(a, id).performClick();
		AppDriver.settle();
	}
}
