/*
 * Shows an activity page for the current account in a WebView and offers sharing through
 * ShareDialog. onCreate builds the page address from the stored account id, loads the share text
 * and app name, and saves the icon to a file. It then enables JavaScript, attaches WebView and
 * Chrome clients that receive this activity, and loads the page. Both the top-bar back icon and
 * the hardware back key step back through the WebView history first and close the screen only when
 * there is no history left.
 */
package com.bratevel.common.reader;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bratevel.common.popup.ShareDialog;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

public class InvitationActivity extends BaseActivity implements View.OnClickListener {
	private WebView webView;
	private String pageUrl = "";// 打开的链接
	ProgressBar progressBar;
	ShareDialog shareDialog;
	String shareContent;
	String appName;
	String uid;

	void showShare(String url) {
		// A new dialog is built on every call and replaces the previous reference. uid, appName
		// and shareContent are set in onCreate, so this must run after it.
		shareDialog = new ShareDialog(this, new InvitationShareListener(this));
		shareDialog.showShare(url, uid, appName, shareContent);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
	}

	@Override
	public void onClick(View v) {
		// Only the top-bar back icon is registered with this listener, so any other id falls
		// through to default.
		switch (v.getId()) {
		case R.id.common_second_topbar_iv_back:
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browse_main);
		// The loaded page depends on the account id stored in preferences when the screen opens.
		pageUrl = "http://reader.example/v1/payment/activity.html?accountId=" + AppPrefs.getAccountId(this);
		shareContent = getResources().getString(R.string.invitation_share_content);
		appName = getResources().getString(R.string.app_name);
		// uid holds whatever AppUtils.saveIconToFile returns and is only passed on as the second
		// argument of ShareDialog.showShare, the image path.
		uid = AppUtils.saveIconToFile(this);
		progressBar = (ProgressBar) findViewById(R.id.at_browse_pbar);
		webView = (WebView) findViewById(R.id.at_browse_webview);
		((ImageView) findViewById(R.id.common_second_topbar_iv_back)).setOnClickListener(this);
		initTopBar("活动详情");
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 是否自动打开窗口
		// JavaScript is needed by the page, and windows it opens are allowed to open
		// automatically.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);
		webView.setWebViewClient(new InvitationWebViewClient(this));// 网页操作监听器
		webView.setWebChromeClient(new InvitationWebChromeClient(this));// 网页UI操作监听器
		webView.loadUrl(pageUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed by returning true: it goes back one page when possible
		// and otherwise finishes with the exit animation. Every other key gets the default
		// handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
