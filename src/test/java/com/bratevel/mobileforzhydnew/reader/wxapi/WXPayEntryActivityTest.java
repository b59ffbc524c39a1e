/*
 * Plays back the return from a payment by handing WXPayEntryActivity an intent shaped like the
 * SDK's own. errCode 0 must show 支付成功 and broadcast pay_callback. errCode -2 must show 支付失败 and
 * broadcast nothing. In both cases the activity finishes itself.
 */
package com.bratevel.mobileforzhydnew.reader.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.test.AppDriver;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
	/** WeChat's return from a payment: the Intent it sends to the app's entry activity (the SDK's extras, token and checksum). */
	static WXPayEntryActivity payReturn(int errCode) throws Exception {
		// The app is brought to its main screen first, and main supplies the package context for
		// the entry activity's component name.
		Activity main = AppDriver.launchToMain();
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		Bundle extras = new Bundle();
		// PayResp.toBundle writes the response's fields, including errCode, as the extras the
		// entry activity reads back.
		resp.toBundle(extras);
		String wechat = "com.tencent.mm";
		// The package, SDK version and checksum extras are built from the same package name and
		// SDK_INT, so the checksum agrees with the other two extras.
		Intent intent = new Intent().setClassName(main, WXPayEntryActivity.class.getName()).putExtras(extras)
				.putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_appPackage", wechat)
				.putExtra("_mmessage_sdkVersion", Build.SDK_INT)
				// the checksum the SDK's sender (MMessageActV2) computes and handleIntent checks
				.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, Build.SDK_INT, wechat));
		return (WXPayEntryActivity) AppDriver.start(intent);
	}

	static String toast() {
		// The toast carries the app's own layout, so its text is read from that layout's message
		// TextView.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.new_data_toast_message)).getText().toString();
	}

	@Test
	public void paidTellsTheBuyScreen() throws Exception {
		WXPayEntryActivity entry = payReturn(0);
		assertTrue(entry.isFinishing());
		assertEquals("支付成功", toast());
		// The application's shadow records every broadcast sent, and anyMatch looks for one with
		// the pay_callback action.
		assertTrue(shadowOf(AppDriver.app()).getBroadcastIntents().stream().anyMatch(i -> "pay_callback".equals(i.getAction())));
	}

	@Test
	public void failedPaymentSendsNothing() throws Exception {
		WXPayEntryActivity entry = payReturn(-2);
		assertTrue(entry.isFinishing());
		assertEquals("支付失败", toast());
		// Counting the matches, instead of only checking that one is absent, makes even a single
		// pay_callback broadcast fail the test.
		assertEquals(0, shadowOf(AppDriver.app()).getBroadcastIntents().stream().filter(i -> "pay_callback".equals(i.getAction())).count());
	}
}
