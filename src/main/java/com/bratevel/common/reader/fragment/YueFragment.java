/*
 * Shows a web page under a second-level top bar whose title and back button come from the fragment
 * arguments. onCreate reads the "bool" and "title" arguments. getView inflates the layout, tints
 * the top bar with the theme colour, sets up the WebView and loads a fixed page. canGoBack and
 * goBack give callers access to the WebView's history.
 */
package com.bratevel.common.reader.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

public class YueFragment extends BaseNewFragment {
	Activity activity;
	private String title;
	private boolean showBack;
	private WebView webView;
	LoadingDialog loadingDialog;

	/**
	 * Both need getView to have run first; before that webView is null.
	 */
	public final boolean canGoBack() {
		return webView.canGoBack();
	}

	public final void goBack() {
		webView.goBack();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// With no arguments, showBack stays false and title stays null, so the back arrow is
		// hidden and the title shows no text.
		if (bundle != null) {
			boolean showBack = bundle.getBoolean("bool");
			String title = bundle.getString("title");
			this.showBack = showBack;
			this.title = title;
		}
	}

	/**
	 * Builds the whole page; initView and initData have nothing left to do.
	 */
	@Override
	public View getView(LayoutInflater inflater) {
		activity = getActivity();
		View contentView = inflater.inflate(R.layout.activity_browse_main, null);
		View view = contentView.findViewById(R.id.topbar_bg);
		// The top bar background is looked up as optional and is tinted only when the layout has
		// it.
		if (view != null) {
			view.setBackgroundColor(AppUtils.getThemeColor(activity));
		}
		webView = (WebView) contentView.findViewById(R.id.at_browse_webview);
		loadingDialog = new LoadingDialog(activity);
		TextView	titleView=(TextView) contentView.findViewById(R.id.common_second_topbar_tv_title);
		titleView.setText(title);
		ImageView backView = (ImageView) contentView.findViewById(R.id.common_second_topbar_iv_back);
		// GONE when showBack is false; otherwise the click handler gets this fragment.
		if (!showBack) {
			backView.setVisibility(View.GONE);
		} else {
			backView.setOnClickListener(new BackClickListener(this));
		}
		// JavaScript and script-opened windows are on, saving of passwords and form data is off,
		// and zoom is off. LOAD_NO_CACHE fetches the page from the network each time.
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setSupportZoom(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Both clients are set before loadUrl, so they receive the callbacks for the first load.
		webView.setWebChromeClient(new YueWebChromeClient(this));
		webView.setWebViewClient(new YueWebViewClient(this));
		webView.loadUrl("http://pay.example/v1/payment/about.html?appId=YOUR_APP_ID&osType=Android");
		return contentView;
	}
	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void changeNight() {
		
	}
}
