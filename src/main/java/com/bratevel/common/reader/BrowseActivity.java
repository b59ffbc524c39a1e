/*
 * Opens the page given by the "url" extra in a JavaScript-enabled WebView, under a top bar titled
 * by the "name" extra. The back key steps through web history before closing, and finish adds a
 * slide-out animation only for that back-key close.
 */
package com.bratevel.common.reader;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.mobileforzhydnew.reader.R;

public class BrowseActivity extends BaseSecondActivity {

	ProgressBar progressBar;
	private WebView webView;
	private String url = null;
	private String title = null;
	private boolean refreshOnFinish = false;
	private boolean animateOnFinish = false;

	@Override
	public void finish()
	{
		super.finish();
		// animateOnFinish is set only by the back key, so any other call to finish closes without
		// this transition.
		if(animateOnFinish){
			this.overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
		}
		
		if (refreshOnFinish && AppPrefs.getCompanyEId(this) != null) {
			ActivityNavigator.openCompanyMain(this, false);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("name");
		setContentView(R.layout.activity_browse_main);
		StatusBarUtils.setStatusBarColor2(this,AppUtils.getThemeColor(this));
		progressBar = (ProgressBar) findViewById(R.id.at_browse_pbar);
		webView = (WebView) findViewById(R.id.at_browse_webview);
		// A missing or empty name extra becomes an empty title, so initTopBar never gets null.
		title = TextUtils.isEmpty(title)?"":title;
		initTopBar(title);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new BrowseWebViewClient(this));
		webView.setWebChromeClient(new BrowseWebChromeClient(this));
		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key in both branches, so the default back handling
		// never runs. For example, after visiting page A and then page B, the first press goes
		// back to A and the second press closes the screen.
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			if(webView.canGoBack()){
				webView.goBack();
			}else{
				animateOnFinish = true;
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
