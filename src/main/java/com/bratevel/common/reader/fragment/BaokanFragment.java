/*
 * Builds an in-app browser page. It inflates the layout, tints the top bar with the theme color,
 * shows the title and an optional back button, configures the WebView and loads one fixed page.
 * The Chrome and view clients both receive this fragment. initView, initData and changeNight do
 * nothing here, so all setup happens in getView.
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

public class BaokanFragment extends BaseNewFragment {
	private WebView webView;
	Activity activity;
	LoadingDialog progressHelper;
	private boolean showBackButton;
	private String title;

	@Override
	public View getView(LayoutInflater inflater) {
		activity = getActivity();
		View contentView = inflater.inflate(
				R.layout.activity_browse_main, null);
		View topbar = contentView.findViewById(R.id.topbar_bg);
		if (topbar != null) {
			topbar.setBackgroundColor(AppUtils.getThemeColor(activity));
		}
		webView = (WebView) contentView.findViewById(R.id.at_browse_webview);
		progressHelper = new LoadingDialog(activity);
		TextView tvTitle = (TextView) contentView.findViewById(R.id.common_second_topbar_tv_title);
		tvTitle.setText(title);
		ImageView back = (ImageView) contentView.findViewById(R.id.common_second_topbar_iv_back);
		// The back button is hidden unless showBackButton is true, and only then does it get a
		// click listener.
		if (!showBackButton) {
			back.setVisibility(View.GONE);
		} else {
			back.setOnClickListener(new BackClickListener(this));
		}
		WebSettings settings = webView.getSettings();

		// JavaScript is turned on and may open windows without a user gesture.
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);
		settings.setSavePassword(false);// 设置webview 储存的临时文件不要保存密码和表单
		settings.setSaveFormData(false);
		settings.setSupportZoom(false);
		// 不使用缓存
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);		
		webView.setWebChromeClient(new WebChromeListener(this));
		webView.setWebViewClient(new WebViewClientListener(this));
		
		String url = "http://portal.example/v1/payment/about.html?appId=YOUR_APP_ID&osType=Android";
		webView.loadUrl(url);
		
		return contentView;
	}

	
	@Override
	public void changeNight() {
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}
}
