/*
 * Measures the header intro during global layouts. While the intro is expanded, it records the
 * full line count and the expanded height, and collapses the intro to maxLines when the text is
 * longer. While the intro is collapsed, it records the collapsed height and applies it with
 * updateHeadHeight. The listener removes itself once neither recorded height is -1.
 */
package com.bratevel.common.company.view;

import android.view.ViewTreeObserver;

import com.bratevel.common.log.LogUtil;

final class CultureHeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final CultureDevelopeHeaderView view;
	
	CultureHeaderLayoutListener(CultureDevelopeHeaderView view) {
		this.view = view;
	}

	/**
	 * 测量展开和收起时简介的高度
	 */
	@Override
	public final void onGlobalLayout() {
		LogUtil.error("mssg", "addOnGlobalLayoutListener" + this.view.lastWidth + "*" + this.view.lastLineCount + "==>"
				+ this.view.introView.getLineCount());
		if (this.view.expanded) {// 展开背景
			this.view.headHeight = this.view.introView.getLineCount();

			if (this.view.headHeight > CultureDevelopeHeaderView.maxLines) {
				this.view.introView.setMaxLines(CultureDevelopeHeaderView.maxLines);
				// Clearing expanded makes the next layout pass take the collapsed branch, which
				// records the second height.
				this.view.expanded = false;
			}

			// lastWidth receives a pixel height here, not a width.
			this.view.lastWidth = this.view.introView.getHeight();
		} else {// 收缩背景
			this.view.lastLineCount = this.view.introView.getHeight();

			CultureDevelopeHeaderView.updateHeadHeight(this.view, this.view.lastLineCount);

		}
		// 两种高度都测量后移除监听
		if ((this.view.lastWidth != -1) && (this.view.lastLineCount != -1)) {
			this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
	}

}
