/*
 * Reader article body. It combines a header image with source and title, the HTML content web
 * view, a source link, a like count, a magazine banner, "about" and "recommend" article lists and
 * a comment header. bindHeader and bindRecommendAndAbout fill it. bindRecommendAndAbout starts the
 * page load and hides the extra rows. onContentReady, the ReaderCallback method, shows them again
 * from the flags saved earlier. isLoadFinish tracks that load so setCommentsVisible can apply at
 * once or wait. applyTextColor and applyNightMode switch the day and night look using AppPrefs.
 */
package com.bratevel.newtoreader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.common.adapter.InfoListAdapter;
import com.bratevel.common.bean.ArticleBean;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.MyListView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

import java.util.Locale;

public class MyContentLinearLayout extends LinearLayout implements ReaderCallback {
	
	String sourceUrl;
	private MyImageView reader_content_imagview;
	private ContentWebview reader_content_webview;
	private TextView reader_content_textview_source_tv,reader_content_textview_title;
	private View reader_content_tag_ll;
	private MyNormalTextView reader_content_textview_sourch_url;
	private MyNormalTextView reader_content_textview_zan;
	private MyMagazineBottomLayout reader_content_bottom_magazine_rl;

	private View reader_content_reader_about_ll,reader_content_reader_recommend_ll;
	private View reader_content_reader_temp_view;
	private MyListView about_reader_mylistview,recommend_reader_mylistview;
	private InfoListAdapter about_InfoListAdapter,recommend_InfoListAdapter;
	private View reader_content_reader_comment_header_ll;
	private TextView comment_reader_shafa_tv;

	/**
	 * Flags saved while binding and applied only in onContentReady, so the extra rows appear after
	 * the page has loaded, not before.
	 */
	private boolean hasMagazine, hasAbout, hasRecommend,commentCountVisiable;
	private boolean isLoadFinish;//是否加载完网页
	MagazineListener bottomClickListener;
	
	public MyContentLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	

	private static void setVisibleOrGone(View v, boolean flag) {
		v.setVisibility(flag ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Only the source line, tag background and title are recoloured here. The comment sofa icon is
	 * chosen once, in onFinishInflate.
	 */
	private void applyNightMode(){
		if(AppPrefs.isReadModel(getContext())){
			reader_content_textview_source_tv.setTextColor(getResources().getColor(R.color.read_night));
			reader_content_tag_ll.setBackgroundResource(R.drawable.iv_sweep2);
			reader_content_textview_title.setTextColor(getResources().getColor(R.color.read_night));
			reader_content_textview_title.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
		}else{
			reader_content_textview_source_tv.setTextColor(getResources().getColor(R.color.read_day));
			reader_content_tag_ll.setBackgroundResource(R.drawable.iv_sweep);
			reader_content_textview_title.setTextColor(getResources().getColor(R.color.read_day));
			reader_content_textview_title.setBackgroundColor(getResources().getColor(R.color.read_day_bg_black));
		}
	}

	/**
	 * Completes what bindRecommendAndAbout hid. The source link shows only when sourceUrl is
	 * non-empty, and the like count only in read modes 0 and 1. The about and recommend rows are
	 * only ever shown here, because a null bean already hid them during binding.
	 */
	@Override
	public final void onContentReady() {
		isLoadFinish=true;
		boolean visible=!TextUtils.isEmpty(sourceUrl);
		setVisibleOrGone(reader_content_textview_sourch_url, visible);
		
		if(MyReadLayout.readMode==1||MyReadLayout.readMode==0){
			setVisibleOrGone(reader_content_textview_zan, true);	
		}
		
		if(hasAbout){
			reader_content_reader_about_ll.setVisibility(View.VISIBLE);	
		}
		if(hasRecommend){
			reader_content_reader_recommend_ll.setVisibility(View.VISIBLE);	
		}
		
		setVisibleOrGone(reader_content_bottom_magazine_rl, hasMagazine);
		setVisibleOrGone(reader_content_reader_comment_header_ll, commentCountVisiable);
	}
	
	public final void setTextSize(int size){
		// The size goes out in pixels, so 18 becomes changeTextSize('18px'). An int needs no
		// escaping.
		reader_content_webview.loadUrl("javascript:changeTextSize('"+size+"px');");
	}
	
	public final void updateZan(int zanTimes,int friendLove){
		reader_content_textview_zan.setText(String.valueOf(zanTimes));
		Drawable drawable;
		// A friendLove of 0 picks the highlighted icon and any other value picks the grey one.
		if(friendLove==0){
			drawable = getResources().getDrawable( R.drawable.ic_source_zan);
		}else{
			drawable = getResources().getDrawable( R.drawable.ic_source_grey);
		}
		// setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
		// the icon has no size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		reader_content_textview_zan.setCompoundDrawables(drawable, null, null,
				null);
	}
	
	public final void setBottomListener(MagazineListener l){
		reader_content_bottom_magazine_rl.setListener(l);
		this.bottomClickListener=l;
	}
	
	/**
	 * Both the header image and the web view get the same image listener. The web view also gets
	 * this layout as its reader callback.
	 */
	public final void setContentListener(ImageClickListener l){
		reader_content_imagview.setClickListener(l);
		reader_content_webview.setImageClickListener(l);
		reader_content_webview.setReaderCallback(this);
		
	}
	

	public final void applyTextColor(String color){
		final ContentWebview webView=reader_content_webview;
		webView.loadUrl("javascript:changeTextColor('"+escapeJsString(color)+"');");
		webView.setNightMode(AppPrefs.isReadModel(webView.getContext()));
		applyNightMode();
		// Lists are refreshed only when they hold items, so empty lists are left untouched.
		if(recommend_InfoListAdapter.getCount()!=0){
			recommend_InfoListAdapter.refresh();
		}if(about_InfoListAdapter.getCount()!=0){
			about_InfoListAdapter.refresh();
		}
	}
	
	public final void updateImage(String src,String dst){
		reader_content_webview.replaceImageSrc(src, dst);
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

	/**
	 * An empty content string leaves the current page and isLoadFinish unchanged. A non-empty one
	 * clears isLoadFinish until onContentReady sets it again.
	 */
	public final void bindRecommendAndAbout(String content,String sourceUrl,ArticleBean about,ArticleBean recommend){
		this.sourceUrl=sourceUrl;
		
		if(!TextUtils.isEmpty(content)){
			isLoadFinish=false;
			reader_content_webview.loadHtml(content);
		}
		// These rows are hidden first, and onContentReady decides which ones come back.
		setVisibleOrGone(reader_content_textview_sourch_url, false);
		setVisibleOrGone(reader_content_textview_zan, false);
		setVisibleOrGone(reader_content_bottom_magazine_rl, false);
		setVisibleOrGone(reader_content_reader_comment_header_ll, false);
		// The adapter is reset even when recommend is null, so old rows from a previous article do
		// not remain.
		recommend_InfoListAdapter.resetData(recommend,null,"recomm");
		hasRecommend=false;
		if(recommend==null){
			reader_content_reader_recommend_ll.setVisibility(View.GONE);
		}
		else{
			hasRecommend=true;
		}
		about_InfoListAdapter.resetData(about,null,"about");
		hasAbout=false;
		if(about==null){
			reader_content_reader_about_ll.setVisibility(View.GONE);
		}else{
			hasAbout=true;
		}
	}
	
	public final void setMagazineInfo(String url,String title,String date){
		// Only the flag is set here. The banner's visibility changes in onContentReady, while
		// bindMagazine runs even for an empty url.
		hasMagazine=!TextUtils.isEmpty(url);
		reader_content_bottom_magazine_rl.bindMagazine(url, title, date);
	}
	

	/**
	 * No URL hides the header image. A URL containing "http:" or "https:" is loaded remotely. Anything else is
	 * shown as a local image.
	 */
	public final void bindHeader(String url, String name, String title, String date) {
		MyImageView iv = reader_content_imagview;
		if (TextUtils.isEmpty(url)) {
			iv.setVisibility(View.GONE);
		} else {
			iv.setVisibility(View.VISIBLE);
			if(url.contains("http:")||url.contains("https:")){
				ImageLoaderFacade.displayImage(iv, url);
			}else{
				//本地图片
				ImageLoaderFacade.displayLocalImage(iv, url);
			}
		}
		// The name gets a trailing space only when it is non-empty, and a null or empty time
		// becomes "", so name "Daily" with no time shows "Daily ".
		String timeStr=AppUtils.normalizeDateTime(date);
		name=TextUtils.isEmpty(name)?"":name+" ";
		timeStr=TextUtils.isEmpty(timeStr)?"":timeStr;
		reader_content_textview_source_tv.setText(name + timeStr);
		reader_content_textview_title.setText(title);
	}
	
	

	
	/**
	 * Before the page has finished loading, the flag is only stored and onContentReady applies it.
	 */
	public final void setCommentsVisible(boolean flag){
		this.commentCountVisiable=flag;
		if(isLoadFinish){
			setVisibleOrGone(reader_content_reader_comment_header_ll, commentCountVisiable);
		}

	}
	
	public final void showTempView(){
		reader_content_reader_temp_view.setVisibility(View.VISIBLE);
	}
	
	public final MyImageView getHeaderImage(){
		return reader_content_imagview;
	}
	
	public final ContentWebview getWebView(){
		return reader_content_webview;
	}
	


	/**
	 * All child views are found by id and cast. A missing id or a view of another type fails here
	 * at inflate time.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		reader_content_imagview = (MyImageView) findViewById(R.id.reader_content_imagview);
		reader_content_webview = (ContentWebview) findViewById(R.id.reader_content_webview);
		reader_content_tag_ll = findViewById(R.id.reader_content_tag_ll);
		reader_content_textview_source_tv = (TextView) findViewById(R.id.reader_content_textview_source_tv);
		reader_content_textview_title = (TextView) findViewById(R.id.reader_content_textview_title);
		reader_content_textview_sourch_url = (MyNormalTextView) findViewById(R.id.reader_content_textview_sourch_url);
		reader_content_textview_zan = (MyNormalTextView) findViewById(R.id.reader_content_textview_zan);
		reader_content_bottom_magazine_rl = (MyMagazineBottomLayout) findViewById(R.id.reader_content_bottom_magazine_rl);
		
		reader_content_reader_about_ll = findViewById(R.id.reader_content_reader_about_ll);
		reader_content_reader_temp_view = findViewById(R.id.reader_content_reader_temp_view);
		MyMaskImageView iv = (MyMaskImageView) reader_content_reader_about_ll.findViewById(R.id.about_reader_title_pic);
		iv.setMaskedResource(R.drawable.ic_top_quan, true);
        about_reader_mylistview = (MyListView) findViewById(R.id.about_reader_mylistview);
        // Both lists get their own InfoListAdapter, created with type 0. bindRecommendAndAbout
        // fills them later.
        about_InfoListAdapter = new InfoListAdapter(getContext(), 0);
        about_reader_mylistview.setAdapter(about_InfoListAdapter);
        
        reader_content_reader_recommend_ll = findViewById(R.id.reader_content_reader_recommend_ll);
		MyMaskImageView iv2 = (MyMaskImageView) reader_content_reader_recommend_ll.findViewById(R.id.recommend_reader_title_pic);
		iv2.setMaskedResource(R.drawable.ic_top_quan, true);
        recommend_reader_mylistview = (MyListView) findViewById(R.id.recommend_reader_mylistview);
        recommend_InfoListAdapter = new InfoListAdapter(getContext(), 0);
        recommend_reader_mylistview.setAdapter(recommend_InfoListAdapter);
        
		reader_content_textview_sourch_url.setOnClickListener(new SourceClickListener(this));
		reader_content_textview_zan.setOnClickListener(new ZanClickListener(this));
		
		reader_content_reader_comment_header_ll = findViewById(R.id.reader_content_reader_comment_header_ll);
		comment_reader_shafa_tv = (TextView) findViewById(R.id.comment_reader_shafa_tv);
		Drawable drawable2;
		// The sofa icon follows the night-mode setting at inflate time only.
		if(AppPrefs.isReadModel(getContext())){
			drawable2 = getResources().getDrawable(R.drawable.ic_comment_shafa_black);
		}else{
			drawable2 = getResources().getDrawable(R.drawable.ic_comment_shafa);
		}
		drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
				drawable2.getMinimumHeight());
		comment_reader_shafa_tv.setCompoundDrawables(null, drawable2, null, null);
		comment_reader_shafa_tv.setOnClickListener(new ShafaClickListener(this));
		
		MyMaskImageView iv3 = (MyMaskImageView) findViewById(R.id.comment_reader_title_pic);
		iv3.setMaskedResource(R.drawable.ic_top_quan, true);
		
		// Applies the current day or night colours once all views are bound.
		applyNightMode();
	}
	
	
}
