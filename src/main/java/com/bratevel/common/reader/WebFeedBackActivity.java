/*
 * Shows the feedback page in a WebView under a top bar that uses the theme colour, with a fixed
 * title and a back button handled by FeedBackBackListener. JavaScript is on, saved passwords, form
 * data and zoom are off, and caching is off. The hardware back key goes back in the web history
 * first and closes the activity only when there is no page to return to.
 */
package com.bratevel.common.reader;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.mobileforzhydnew.reader.R;

public class WebFeedBackActivity extends BaseActivity {
    private WebView webView;
    LoadingDialog loadingHelper;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before setContentView, as Android requires.
        super.onCreate(savedInstanceState);requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_browse_main);
        View topbar = findViewById(R.id.topbar_bg);
		if (topbar != null){
			topbar.setBackgroundColor(AppUtils.getThemeColor(this));
		}
        webView = (WebView) findViewById(R.id.at_browse_webview);
        loadingHelper = new LoadingDialog(this);
        
        TextView commontitle = (TextView) findViewById(R.id.common_second_topbar_tv_title);
		// The title and back views are used without null checks, so the shared
		// activity_browse_main layout has to provide them.
		commontitle.setText("意见反馈");
		ImageView back = (ImageView) findViewById(R.id.common_second_topbar_iv_back);
		back.setOnClickListener(new FeedBackBackListener(this));
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(false);
        // No cache, so the form is always fetched fresh from the server.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new FeedBackChromeClient(this));
        webView.setWebViewClient(new FeedBackWebClient(this));
        String s = "http://reader.example/v1/payment/feedback.html?appId=YOUR_APP_ID&osType=Android";
        webView.loadUrl(s);
        
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            // Returning true consumes the back key whether it navigated back or finished.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    
}
