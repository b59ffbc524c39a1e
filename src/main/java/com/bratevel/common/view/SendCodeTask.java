/*
 * Requests a verification code for the phone on a worker thread and reports to the register view's
 * handler. Status 0 posts -1 with the server message, any other status posts 2 with the whole
 * result, and a null result posts -1 with a resource tip.
 */
package com.bratevel.common.view;

import com.bratevel.mobileforzhydnew.reader.R;

final class SendCodeTask implements Runnable {
	final RegisterView registerView;
	final String phone;

	SendCodeTask(RegisterView registerView, String phone) {
		this.registerView = registerView;
		this.phone = phone;
	}

	@Override
	public void run() {
		com.bratevel.common.bean.ResultBean2 result = registerView.accountService.validatePhoneCode(phone, 1, 2);
		if (result != null) {
			if (result.status == 0) {
				registerView.handler.obtainMessage(-1, result.message).sendToTarget();
			} else {
				registerView.handler.obtainMessage(2, result).sendToTarget();
			}
		} else {
			registerView.handler.obtainMessage(-1, 
					registerView.context.getResources().getString(R.string.tip_result_null_tip))
					.sendToTarget();
		}
	}
}
