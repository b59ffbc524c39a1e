/*
 * Implemented by users of PayHelper to learn that an Alipay payment returned the success status.
 */
package com.bratevel.common.pay;

public interface PayCallback {
	/**
	 * 支付成功了
	 */
	void onPaySuccess();
}
