/*
 * Runs the blocking Alipay PayTask call on a worker thread and posts its raw result string to the
 * helper's handler as message 1, which PayHandler parses.
 */
package com.bratevel.common.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class PayRunnable implements Runnable {
	 final PayHelper helper;
	 final String orderInfo;

	PayRunnable(PayHelper helper,String orderInfo) {
		this.helper = helper;
		this.orderInfo = orderInfo;
	}

	@Override
	public final void run() {
		// 构造支付宝支付对象
		PayTask alipay = new PayTask(helper.activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(orderInfo, true);

		// The result goes through the handler because the toasts and the callback must run on the
		// handler's thread rather than this worker.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		helper.handler.sendMessage(msg);
	}
}
