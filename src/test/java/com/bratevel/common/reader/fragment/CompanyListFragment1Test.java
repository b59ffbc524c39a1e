package com.bratevel.common.reader.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.bratevel.common.reader.MainNewFragmentActivity_company;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CompanyListFragment1Test {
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
}
