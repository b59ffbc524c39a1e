/*
 * Callbacks an image view uses to report reaching its left or right edge.
 */
package com.bratevel.common.img.view;

public abstract interface PageEdgeListener {
	public abstract void onLeftEdge();

	public abstract void onRightEdge();
}
