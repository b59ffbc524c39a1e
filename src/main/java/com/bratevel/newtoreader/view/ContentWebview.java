/*
 * Displays article HTML in a WebView that keeps every touch to itself and reports its load state
 * through isHtmlEmpty. init sets up JavaScript, the chrome and view clients, and a day or night
 * background taken from AppPrefs. loadHtml stores and shows a page. replaceImageSrc calls the
 * page's own script functions with escaped arguments. Touch and focus overrides make the view
 * consume each gesture. When preventParentIntercept is set, the view also asks its parent not to
 * take the gesture over.
 */
package com.bratevel.newtoreader.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.ScrollCallback;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.Locale;

public class ContentWebview extends WebView {

	
	ReaderCallback readerCallback;
	public ScrollCallback scrollCallback;
	ImageClickListener imageClickListener;
	String html;
	public boolean preventParentIntercept=false;
	

	Handler handler=new Handler();
	
	public ContentWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		
	}

	public ContentWebview(Context context) {
		super(context);
		init();
	}
	
	private void init(){
		WebSettings settings = getSettings();
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		//开启JavaScript支持
		settings.setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// These two settings exist from API 16 on, so older devices keep their defaults and
			// file pages cannot read other file or cross-origin URLs here.
			settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);
		}

		settings.setPluginState(WebSettings.PluginState.ON);
		
		setWebChromeClient(new ContentChromeClient(this));
		
		
		setWebViewClient(new ContentViewClient(this));
		// WebView.setBackgroundColor colours the page only, so the view gets its own background for setNightMode to fade
		setBackgroundDrawable(new ColorDrawable(0));
		setNightMode(AppPrefs.isReadModel(getContext()));
	}

	public final void setReaderCallback(ReaderCallback readerCallback) {
		this.readerCallback = readerCallback;
	}

	
	public final void setImageClickListener(ImageClickListener listener){
		this.imageClickListener=listener;
	}
	
	public final void loadHtml(String data){
		scrollTo(0, 0);
		
		this.html=data;
		onResume();
		loadDataWithBaseURL("file:///sdcard/", data, "text/html", "UTF-8","");
	}
	
	public final void replaceImageSrc(String srcOld,String srcNew){
		// Both sources are escaped so a quote or backslash in a path cannot end the JavaScript
		// string literal early.
		loadUrl("javascript:changeImageSrc('"+escapeJsString(srcOld)+"','"+escapeJsString(srcNew)+"')");
	}

	private static String escapeJsString(String value){
		String s=String.valueOf(value);
		StringBuilder sb=new StringBuilder(s.length());
		for(int i=0;i<s.length();i++){
			char c=s.charAt(i);
			if((c>='a'&&c<='z')||(c>='A'&&c<='Z')||(c>='0'&&c<='9')){
				sb.append(c);
			}else{
				sb.append(String.format(Locale.US, "\\u%04x", (int)c));
			}
		}
		return sb.toString();
	}
	
	public final void setNightMode(boolean flag){
		if(flag){
			setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
			getBackground().setAlpha(0); 
		}else{
			setBackgroundColor(getResources().getColor(R.color.white));
			getBackground().setAlpha(0); 
		}
	}

	/**
	 * True before the first loadHtml and after loading null or "".
	 */
	public final boolean isHtmlEmpty(){
		return TextUtils.isEmpty(html);
	}
	

	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh) {
		super.onSizeChanged(w, h, ow, oh);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A redraw is queued on every measure pass, before the WebView measures itself.
		invalidate();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	

	/**
	 * Focus changes are not passed to WebView, and requestFocus below refuses every request, so
	 * this view never takes focus that way.
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		// 忽略焦点变化
	}
	
	/**
	 * Returning true keeps each touch event at this view instead of handing it to any child view.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	

	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Without this, an enclosing ScrollView could take over a drag that started here.
		if(preventParentIntercept){
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		
		// The event is always reported as consumed, whatever the WebView itself returns.
		super.onTouchEvent(event);
		return true;
	}

	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(scrollCallback!=null){
			getScrollY();
		}
	}
}
