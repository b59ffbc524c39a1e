/*
 * Runs a purchase screen. onCreate uses RequestBuilder to build a JSON request from the magId,
 * action and orderId extras plus whether two payment apps are installed, then POSTs it to the
 * purchase page in a WebView. The BuyWebViewClient, BuyWebChromeClient, PayHelper callback and a
 * receiver for the "pay_callback" broadcast react to what happens next. The static helpers let
 * them start an order task or close with RESULT_OK. onDestroy wipes cookies and web form data and
 * unregisters the receiver.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.file.RequestBuilder;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.pay.PayHelper;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.mobileforzhydnew.reader.R;

public class BuyActivity extends BaseSecondActivity {
	
	ProgressBar progressBar;
	private WebView webView;
	Activity activity;
	
	String magId;
	int action;
	String orderId;
	LoadingDialog loadingHelper;
	AsyncTask payTask;
	DataRepository paymentHelper;
	PayHelper bridge;
	
	private final String alipayPackage = "com.eg.android.AlipayGphone";
	private final String wechatPackage = "com.tencent.mm";
	private StringBuffer pendingBuffer = new StringBuffer();

	/**
	 * overridePendingTransition must follow finish so the slide-out replaces the default closing
	 * animation.
	 */
	final void closeActivity()
	{
		finish();
		this.overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
	}

	// 返回成功结果并关闭页面
	static void finishWithSuccess(BuyActivity buyActivity)
	{
		buyActivity.setResult(Activity.RESULT_OK);
		buyActivity.closeActivity();
	}

	/**
	 * Tracks one order task at a time. Any previous task is asked to cancel with interruption,
	 * then the loading dialog is shown and a new BuyOrderTask starts with the given type, id, data
	 * and flag.
	 */
	static void startPayTask(BuyActivity buyActivity, int type, String id, String data, int flag)
	{
		if (buyActivity.payTask != null) {
			buyActivity.payTask.cancel(true);
		}
		buyActivity.payTask = null;
		buyActivity.loadingHelper.show();
		buyActivity.payTask = new BuyOrderTask(buyActivity, type, id, data, flag);
		buyActivity.payTask.execute(new Void[0]);
	}
	
	@Override
	public void finish()
	{
		super.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWindow();
		activity = this;
		magId = getIntent().getStringExtra("magId");
		// action is -1 when the extra is absent.
		action = getIntent().getIntExtra("action", -1);
		orderId = getIntent().getStringExtra("orderId");
		setContentView(R.layout.activity_buy_main);
		StatusBarUtils.setStatusBarColor2(this,AppUtils.getThemeColor(this));
		progressBar = (ProgressBar) findViewById(R.id.at_buy_pbar);
		webView = (WebView) findViewById(R.id.at_buy_webview);
		loadingHelper = new LoadingDialog(this);
		paymentHelper = DataRepository.getInstance(this);
		bridge = new PayHelper(this);
		bridge.setCallback(new BuyRefreshCallback(this));

		WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new BuyWebViewClient(this));
        webView.setWebChromeClient(new BuyWebChromeClient(this));
		int isAlipayInstalled = AppUtils.isAppInstalled(this,alipayPackage);
		int isWechatInstalled = AppUtils.isAppInstalled(this,wechatPackage);
		String jsonData = new RequestBuilder(this).buildSupportRequest(magId, action, orderId, isAlipayInstalled, isWechatInstalled).toString();
		LogUtil.error("mg","jsonData " +jsonData);
		// getBytes uses the platform default charset, which is UTF-8 on Android.
		byte[] data = jsonData.getBytes();
        webView.postUrl("http://store.example/v1/buy/purchase", data);
        initTopBar("支付中心");
        
        IntentFilter filter = new IntentFilter();
        filter.addAction("pay_callback");
        // Registered here and unregistered in onDestroy, and the pair must stay balanced, since
        // unregistering a receiver that was never registered throws.
        registerReceiver(payCallbackReceiver, filter);
	}

	/**
	 * Created with the activity instance at construction, before onCreate registers it.
	 */
	BroadcastReceiver payCallbackReceiver = new BuyPaymentReceiver(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Session and persistent cookies are removed so the next purchase page starts without this
		// session's cookies.
		CookieManager manager = CookieManager.getInstance();
		manager.removeSessionCookie();
		manager.removeAllCookie();
		if (webView != null) {
			webView.clearFormData();
			webView.clearHistory();
		}
		unregisterReceiver(payCallbackReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			if(webView.canGoBack()){
				webView.goBack();
			}else{
				closeActivity();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
