/*
 * Toggles CultureDevelopeHeaderView's intro text between maxLines and its full line count. It then
 * resizes the header through updateHeadHeight, using the height recorded for the new state.
 */
package com.bratevel.common.company.view;

import android.view.View;

final class CultureHeaderClickListener implements View.OnClickListener {
	
	final CultureDevelopeHeaderView view;
	
	CultureHeaderClickListener(CultureDevelopeHeaderView view) {
		this.view = view;
	}

	/**
	 * 展开或收起简介
	 * 
	 */
	@Override
	public final void onClick(View v) {
		// headHeight holds the intro's full line count as measured by CultureHeaderLayoutListener.
		// Text that fits within maxLines has nothing to toggle.
		if (this.view.headHeight > CultureDevelopeHeaderView.maxLines) {
			if (this.view.expanded) {// 收缩背景
				this.view.introView.setMaxLines(CultureDevelopeHeaderView.maxLines);

				CultureDevelopeHeaderView.updateHeadHeight(this.view, this.view.lastLineCount);
			} else {// 展开背景
				this.view.introView.setMaxLines(this.view.headHeight);

				CultureDevelopeHeaderView.updateHeadHeight(this.view, this.view.lastWidth);
			}
			this.view.expanded = !this.view.expanded;
		}
	}
}
