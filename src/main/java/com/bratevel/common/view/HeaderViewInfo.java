package com.bratevel.common.view;

import android.view.View;
import android.widget.FrameLayout;

/**
 * One header or footer of GridViewWithHeaderAndFooter: the view, the full-width container that
 * holds it in the grid, and an optional data object.
 */
final class HeaderViewInfo {
	View view;
	FrameLayout container;
	Object data;
	/** Headers are not clickable grid items. */
	boolean isHeader;
}
