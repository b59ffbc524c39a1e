/*
 * Shows the help page in a WebView under a top bar that uses the theme colour, with a progress bar
 * from the same layout kept in a package-visible field. The activity handles its own back-button
 * clicks, and both that button and the hardware back key go back in the web history before they
 * close the activity. JavaScript is on, form-data saving and zoom are off, and caching is off,
 * with WebHelpChromeClient and WebHelpViewClient both built with this activity.
 */
package com.bratevel.common.reader;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

public class WebHelpActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView; Android rejects window features requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_browse_main);
        View topbar = findViewById(R.id.topbar_bg);
        if (topbar != null) {
            topbar.setBackgroundColor(AppUtils.getThemeColor(this));
        }
        // Assigned before the web clients are created, so it is already set when they are
        // constructed.
        progressBar = (ProgressBar) findViewById(R.id.at_browse_pbar);
        webView = (WebView) findViewById(R.id.at_browse_webview);
        initTopBar("使用帮助");
        ImageView imageView =
                (ImageView) findViewById(R.id.common_second_topbar_iv_back);

        imageView.setOnClickListener(this);
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(false);
        // LOAD_NO_CACHE fetches the help page from the network on each load.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebChromeClient wvcc = new WebHelpChromeClient(this);

        webView.setWebChromeClient(wvcc);
        webView.setWebViewClient(new WebHelpViewClient(this));
        webView.loadUrl("http://reader.example/v1/payment/problems/index.html");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            // Consumed in both branches so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_second_topbar_iv_back:
                // Same rule as the hardware back key: web history first, then close.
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
}
