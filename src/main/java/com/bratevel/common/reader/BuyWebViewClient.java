/*
 * Turns custom-scheme links on the purchase page into native actions. Payment links start a pay
 * task, success and failure links close the screen, and any other URL gets default handling. A
 * load error swaps in a bundled error page.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.AppUtils;

final class BuyWebViewClient extends WebViewClient {
	final BuyActivity activity;
	BuyWebViewClient(BuyActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final boolean shouldOverrideUrlLoading(WebView paramWebView, String url) {
		LogUtil.error("", "url:-->"+url);
		// True tells the WebView the URL was handled here and must not be loaded; only the
		// fall-through branch can return false.
		boolean handle = true;
		// contains is used rather than a prefix test, so a scheme is matched anywhere in the URL.
		if (url.contains("payment://useAlipay")) {
			int pos = url.indexOf("=");
			if(pos != -1) {
				pos ++;
				String orderId = url.substring(pos);
				BuyActivity.startPayTask(activity, activity.action, activity.magId, orderId, 0);
				
			} else {
				BuyActivity.startPayTask(activity, activity.action, activity.magId, activity.orderId, 0);
			}
		} else if (url.contains("payment://useWechat")) {
			// Same order id parsing as the branch above, but the pay task starts on channel 1.
			int pos = url.indexOf("=");
			if(pos != -1) {
				pos ++;
				String orderId = url.substring(pos);
				BuyActivity.startPayTask(activity, activity.action, activity.magId, orderId, 1);
			} else {
				BuyActivity.startPayTask(activity, activity.action, activity.magId, activity.orderId, 1);
			}
		} else if (url.contains("paysuccess://payment")) {
			AppUtils.showToastIfNotEmpty("", activity.activity);
			// RESULT_OK is set before closing so that the calling screen receives the success
			// result.
			activity.setResult(Activity.RESULT_OK);
			activity.closeActivity();
			LogUtil.error("any", "payment.....");
		}else if (url.contains("paysuccess://")) {
			activity.setResult(Activity.RESULT_OK);
			activity.closeActivity();
			LogUtil.error("any", "paysuccess.....");
		} else if (url.contains("payfail://")) {
			AppUtils.showToastIfNotEmpty("", activity.activity);
			activity.closeActivity();
		} else {
			handle = super.shouldOverrideUrlLoading(paramWebView, url);
		}
		return handle;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Replaces the failed page with the bundled error.html asset.
		view.loadUrl("file:///android_asset/error.html");
	}
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}
