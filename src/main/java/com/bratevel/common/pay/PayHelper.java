/*
 * Starts an Alipay payment on a new thread and routes the result back through PayHandler to the
 * optional PayCallback.
 */
package com.bratevel.common.pay;

import android.app.Activity;
import android.os.Handler;

/**
 * 支付宝支付辅助类
 */
public final class PayHelper {
    Activity activity;

    /**
     * Built together with the helper, so the helper must be constructed on a thread with a Looper.
     */
    Handler handler = new PayHandler(this);

    PayCallback callback;
    public PayHelper(Activity activity){
    	this.activity = activity;
    }
    /**
     * The callback is read only when the result arrives, so it can be set any time before then.
     */
    public final void setCallback(PayCallback callback) {
		this.callback = callback;
	}

    /**
     * 支付宝支付业务
     */
    public final void pay(String orderInfo) {


        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo ;

        Runnable payRunnable = new PayRunnable(this,payInfo);

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        // Each call starts its own thread.
        payThread.start();
    }
}
