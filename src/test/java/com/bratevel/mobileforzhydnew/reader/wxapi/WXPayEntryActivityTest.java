package com.bratevel.mobileforzhydnew.reader.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bratevel.test.AppDriver;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
	static WXPayEntryActivity payReturn(int errCode) throws Exception {
		AppDriver.launchToMain();
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		entry.onResp(resp);
		return entry;
	}

	@Test
	public void paidTellsTheBuyScreen() throws Exception {
		WXPayEntryActivity entry = payReturn(0);
		assertTrue(entry.isFinishing());
		assertTrue(shadowOf(AppDriver.app()).getBroadcastIntents().stream().anyMatch(i -> "pay_callback".equals(i.getAction())));
	}

	@Test
	public void failedPaymentSendsNothing() throws Exception {
		WXPayEntryActivity entry = payReturn(-2);
		assertTrue(entry.isFinishing());
		assertEquals(0, shadowOf(AppDriver.app()).getBroadcastIntents().stream().filter(i -> "pay_callback".equals(i.getAction())).count());
	}
}
