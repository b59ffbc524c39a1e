/*
 * Drives the company-card binding page through the UI under Robolectric. A signed-in reader opens
 * the card page from the personal centre, types and sends a card number, then types and sends a
 * password. One test checks the empty-number toast and that a wrong password saves no company id.
 * The other checks an unused card's status text, that binding it saves the company id e1, and that
 * it starts MainNewFragmentActivity_company. Every tap is followed by AppDriver.settle before
 * anything is asserted.
 */
package com.bratevel.common.reader.fragment;

import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.find;
import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.login;
import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.toast;
import static com.bratevel.common.reader.fragment.UserLoginRegisterFragment1Test.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

@RunWith(RobolectricTestRunner.class)
public class CompanyCardInputFragment1Test {
	/**
	 * Taps the view, then lets AppDriver.settle run before returning, so callers assert on the
	 * state after the tap rather than before it.
	 */
	static void click(Activity a, int id) throws Exception {
		find(a, id).performClick();
		AppDriver.settle();
	}

	@After
	public void freshStandIn() {
		// Run after every test, so a card bound by one test does not carry into the next.
		Backend.stop();
	}

	/** A signed-in reader on Me → 企业卡绑定. */
	private static Activity openCard() throws Exception {
		Activity main = login("13800000001", "123456");
		click(main, R.id.ft_person_center_layout_mycard);
		return main;
	}

	/** A card number typed and sent: the password field shows, the password is typed and sent. */
	private static void enterCard(Activity main, String number, String password) throws Exception {
		// The password field starts hidden, so the same commit button is sent twice: first with
		// the number alone, which reveals the field, then with the password.
		assertEquals(View.GONE, find(main, R.id.at_company_card_check_et_pwd).getVisibility());
		type(main, R.id.at_company_card_check_et_cardnumber, number);
		click(main, R.id.at_company_card_check_tv_pwd_commit);
		assertEquals(View.VISIBLE, find(main, R.id.at_company_card_check_et_pwd).getVisibility());
		type(main, R.id.at_company_card_check_et_pwd, password);
		click(main, R.id.at_company_card_check_tv_pwd_commit);
	}

	@Test
	public void wrongCardPasswordIsRefused() throws Exception {
		Activity main = openCard();
		// With the number field still empty, commit is refused with a toast before any password
		// step.
		click(main, R.id.at_company_card_check_tv_pwd_commit);
		assertEquals("请输入卡号", toast());
		enterCard(main, "88880001", "9999");
		assertEquals("卡号或密码错误", toast());
		// A refused password binds nothing, so no company id is stored.
		assertEquals(null, AppPrefs.getCompanyEId(main));
	}

	@Test
	public void anUnusedCardBindsAndOpensTheCompany() throws Exception {
		Activity main = openCard();
		enterCard(main, "88880002", "5678");
		// Before binding, the card page shows the card's status; 未使用 marks it as not yet used.
		assertTrue(((TextView) find(main, R.id.view_open_company_card_tv_number)).getText().toString().contains("状态：未使用"));
		click(main, R.id.activity_register_commit_tv);
		assertEquals("e1", AppPrefs.getCompanyEId(main));
		// getNextStartedActivity consumes the intent Robolectric recorded, so it must be the
		// company main that the bind started.
		Intent company = Shadows.shadowOf(AppDriver.app()).getNextStartedActivity();
		assertEquals(MainNewFragmentActivity_company.class.getName(), company.getComponent().getClassName());
	}
}
