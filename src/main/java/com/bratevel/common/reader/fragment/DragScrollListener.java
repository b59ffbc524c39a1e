/*
 * Tells the drag view whether it may scroll by asking the pager's current page if it is at its
 * top: page 0 the text fragment, page 1 the comment fragment, any other page false.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.company.view.ScrollCheck;

final class DragScrollListener implements ScrollCheck{

	@Override
	public final boolean canScroll() {
		int postion = fragment.pager.getCurrentItem();
		boolean result = false;
		switch (postion) {
		case 0:
			result = fragment.mActDetailTextFragment.isAtTop();

			break;
		case 1:
			result = fragment.mActDetailCommentFragment.isAtTop();

			break;
		}
		return result;
	}

	private final ActDetailFragment fragment;

	DragScrollListener(ActDetailFragment fragment1) {
		this.fragment = fragment1;
	}
}
