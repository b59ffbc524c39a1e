/*
 * Clickable span that MyLinkTextView places over each user-name link. A tap reports the link's
 * target and display name to the view's linkListener.
 */
package com.bratevel.common.company.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class LinkClickableSpan extends ClickableSpan {
	/**
	 * 链接
	 */
	private String url;
	/**
	 * 名称
	 */
	private String name;

	final MyLinkTextView view;

	LinkClickableSpan(MyLinkTextView textView, String url, String str) {
		super();
		this.view = textView;
		this.url = url;
		this.name = str;
	}

	@Override
	public final void onClick(View view) {
		this.view.linkListener.onLinkClick(url, name);
	}

	@Override
	public final void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		// The super call applies the link colour and an underline first, so only the underline is
		// switched off afterwards.
		ds.setUnderlineText(false);// 去掉下划线
	}
}
