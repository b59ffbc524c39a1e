/*
 * Forwards a click on the share button to CodeFragment1's static share method, passing the owning
 * fragment.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

/**
 * 分享按钮：分享二维码
 */
final class CodeFragmentClickListener implements View.OnClickListener {
	final CodeFragment1 fragment;

	CodeFragmentClickListener(CodeFragment1 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		CodeFragment1.share(fragment);
	}
}
