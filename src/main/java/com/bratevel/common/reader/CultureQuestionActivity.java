/*
 * Shows the page at the "url" extra in a JavaScript-enabled, uncached WebView titled from a string
 * resource. Both the hardware back key and the top bar back icon step back through web history
 * first and close the screen only when no history is left. Closing uses a slide-out transition.
 */
package com.bratevel.common.reader;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bratevel.mobileforzhydnew.reader.R;

public class CultureQuestionActivity extends BaseActivity implements View.OnClickListener {

	ProgressBar progressBar;
	private WebView webView;
	private String url = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browse_main);
		// getStringExtra returns null when the extra is absent, which replaces the empty default.
		url = getIntent().getStringExtra("url");
		progressBar = (ProgressBar) findViewById(R.id.at_browse_pbar);
		webView = (WebView) findViewById(R.id.at_browse_webview);
		ImageView back = (ImageView) findViewById(R.id.common_second_topbar_iv_back);
		back.setOnClickListener(this);
		initTopBar(getResources().getString(R.string.title_culture_question));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        // LOAD_NO_CACHE makes every load go to the network instead of using cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new QuestionWebViewClient(this));
        webView.setWebChromeClient(new QuestionWebChromeClient(this));
        webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			if(webView.canGoBack()){
				webView.goBack();
			}else{
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_second_topbar_iv_back:
			if(webView.canGoBack()){
				webView.goBack();
			}else{
				finish();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void finish()
	{
		// The transition is set right after finish so it replaces the default closing animation.
		super.finish();
		this.overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
	}
}
