/*
 * Shows a web page in a WebView with a progress bar and the shared top bar. setUrlAndTitle must be
 * called before the view is built, because initView passes the title to applyTopBar and initData
 * loads the url. initView sets up the chrome client, a plain WebViewClient and JavaScript
 * settings, then applies the theme. refreshTheme applies it again.
 */
package com.bratevel.common.reader.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;

public class BrowseFragment1 extends BaseNewSwipeFragment {

	private WebView webView;
	ProgressBar progressBar;
	private String url;
	private String title;

	/**
	 * At night the content view and the WebView both get the night color. By day only the content
	 * view is colored. In both branches the WebView's background drawable is made fully
	 * transparent, so the content view's color shows through.
	 */
	private void applyNightTheme() {
		boolean readModel = AppPrefs.isReadModel(getContext());
		if (readModel) {
			// 夜间模式
			getContentView().setBackgroundColor(
					getResources().getColor(R.color.read_night_bg_black));
			webView.setBackgroundColor(getResources().getColor(
					R.color.read_night_bg_black));
			webView.getBackground().setAlpha(0);
		} else {
			// 日间模式
			getContentView().setBackgroundColor(
					getResources().getColor(R.color.read_day_bg_black));
			webView.getBackground().setAlpha(0);

		}
	}

	@Override
	public final View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_browse, null);
	}

	public final void setUrlAndTitle(String url, String title) {
		this.url = url;
		this.title = title;
	}

	@Override
	public final void initView() {
		webView = (WebView) findView(R.id.fg_browse_webview);
		progressBar = (ProgressBar) findView(R.id.fg_browse_pbar);
		applyTopBar(title);
		webView.setWebChromeClient(new BrowseProgressClient(this));
		// A default WebViewClient keeps navigation to clicked links inside this WebView.
		webView.setWebViewClient(new WebViewClient());
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		applyNightTheme();
	}

	@Override
	public final void initData() {
		// Runs after initView, so the settings and clients are already in place when loading
		// starts.
		webView.loadUrl(url);
	}

	@Override
	public final void refreshTheme() {
		applyNightTheme();
	}
}
