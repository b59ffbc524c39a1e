/*
 * Requests a payment order off the UI thread, then starts the payment flow that matches the
 * channel. doInBackground asks the activity's paymentHelper for the order data. onPostExecute runs
 * on the UI thread and does one of three things: it shows a toast on failure, passes the order
 * string to the payment bridge, or sends a pay request through the WeChat SDK.
 */
package com.bratevel.common.reader;

import android.content.Context;
import android.os.AsyncTask;

import com.android.share.ShareUtils;
import com.bratevel.common.bean.CommentBean;
import com.bratevel.common.bean.WechatPayInfo;
import com.bratevel.common.pay.PayHelper;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

final class BuyOrderTask extends AsyncTask {
	final BuyActivity activity;
	final int payType;
	final String orderId;
	final String payUrl;
	final int channel;
	BuyOrderTask(BuyActivity activity, int payType, String orderId, String payUrl, int channel) {
		super();
		this.activity = activity;
		this.payType = payType;
		this.orderId = orderId;
		this.payUrl = payUrl;
		this.channel = channel;
	}
	@Override
	protected final Object doInBackground(Object[] params) {
		return activity.paymentHelper.payOrder(payType, orderId, payUrl, channel);
	}
	@Override
	protected final void onPostExecute(Object result) {
		CommentBean orderInfo = (CommentBean) result;
		super.onPostExecute(orderInfo);
		// Dismissed before any check, so the indicator goes away on every outcome, including a
		// null result.
		activity.loadingHelper.dismiss();
		if (!isCancelled()) {
			if(orderInfo == null) {
				// A null result leads to one of two toasts, chosen by the current network state:
				// no connection, or an empty reply.
				if(!AppUtils.isNetworkConnected(activity.activity))
					AppUtils.showToastByResId(activity.activity, R.string.tip_no_net);
				else 
					AppUtils.showToastByResId(activity.activity, R.string.tip_result_null_tip);
				
			} else {
				// Status 0 means the order was refused; the server's message is shown and no
				// payment starts.
				if(orderInfo.status == 0) {
					AppUtils.showToastIfNotEmpty(orderInfo.message, activity.activity);
				} else {
					// 0: Alipay, 1: WeChat Pay
					if(channel == 0) {
						// Channel 0 passes the order string to the bridge unchanged; a channel
						// other than 0 or 1 starts nothing.
						String url = orderInfo.alipayInfo;	
						activity.bridge.pay(url);
					} else if(channel == 1) {
						// If wechatInfo is missing, nothing happens and the user gets no feedback.
						if(orderInfo.wechatInfo != null) {
							PayHelper payBridge = activity.bridge;
							Context context = activity.getApplicationContext();
							WechatPayInfo info = orderInfo.wechatInfo;
							// Each PayReq field is copied one for one from the WechatPayInfo the
							// server returned.
							PayReq req = new PayReq();
							req.appId = info.appId;
							req.nonceStr = info.nonceStr;
							req.partnerId = info.partnerId;
							req.packageValue = info.packageValue;
							req.prepayId = info.prepayId;
							req.timeStamp = info.timeStamp;
							req.sign = info.sign;
							// The app id from ShareUtils is used both to create the API and to
							// register it before sendReq, so the request goes out under that id.
							String appId = ShareUtils.getWeChatAppId(context);
							IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
							api.registerApp(appId);
							api.sendReq(req);
						}
					}
				}
			}
		}
	}
}
