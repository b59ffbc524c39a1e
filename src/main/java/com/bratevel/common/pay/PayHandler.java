/*
 * Turns the Alipay result messages that PayRunnable posts into toasts on the handler's thread, and
 * tells the PayHelper callback when the status means success. Message 1 carries the raw result
 * string; message 2 shows its object in a check toast.
 */
package com.bratevel.common.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Created without a Looper argument, so it runs on the looper of the thread that built the
 * PayHelper, and that thread must have one.
 */
final class PayHandler extends Handler {
	final PayHelper payHelper;

	PayHandler(PayHelper helper) {
		this.payHelper = helper;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// PayResult parses the raw result string; only its status is checked here.
			PayResult payResult = new PayResult((String) msg.obj);

			String resultStatus = payResult.getResultStatus();

			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(payHelper.activity, "支付成功", Toast.LENGTH_SHORT).show();
				// The callback is optional and is called only on success.
				if(payHelper.callback != null){
					payHelper.callback.onPaySuccess();
				}
			} else {
				// 判断resultStatus 为非“9000”则代表可能支付失败
				// “8000”代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(payHelper.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

				} else {
					// 其他值判断为支付失败
					Toast.makeText(payHelper.activity, "支付失败", Toast.LENGTH_SHORT).show();

				}
			}
			break;

		case 2:
			Toast.makeText(payHelper.activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
