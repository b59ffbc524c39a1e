/*
 * Shows an HTML body in a content web view for the text tab. The pager adapter sets content before
 * the view exists, and initView loads it. isAtTop reports whether the web view is scrolled to the
 * top, and loadData swaps an image source in the shown page.
 */
package com.bratevel.common.reader.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.company.view.DragTopScrollView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newtoreader.view.ContentWebview;

public class ActDetailTextFragment extends BaseNewFragment{
	
	
	private ContentWebview webView;
	private String content;
	private DragTopScrollView dragLayout;

	public final void setDragLayout(final DragTopScrollView dragLayout) {
		this.dragLayout = dragLayout;
	}
	
	public final void setContent(String content) {
		// Empty or null input is ignored, so earlier content is kept.
		if (!TextUtils.isEmpty(content)) {
			this.content = content;
		}
	}
	public final void loadData(String oldSrc, String newSrc) {
		// Requires initView to have run, since webView is set there.
		webView.replaceImageSrc(oldSrc, newSrc);
	}
	
	public final boolean isAtTop() {
		return webView.getScrollY() == 0;
	}
	@Override
	public void changeNight() {
		
	}
	
	@Override
	public View getView(LayoutInflater inflater) {
		View view=inflater.inflate(R.layout.fragment_act_detail_text, null);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		
	}
	
	private boolean loaded = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView runs here as well as from BaseNewFragment.onCreateView, so the web view is
		// looked up and loadHtml is called again with the current content.
		initView();
	}
	
	@Override
	public void initData() {
		
	}
	
	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
	}

	@Override
	public void initView() {
		webView = (ContentWebview) findView(R.id.reader_content_webview);
		// If setContent never received a non-empty string, content is still null here.
		webView.loadHtml(content);
	}
	
	
	
}
