/*
 * Events that PageView reports to its host: tile requests in zoomed coordinates, edge swipes, taps
 * and zoom resets.
 */
package com.bratevel.view.mupdf;

import android.graphics.Rect;

public interface PageViewCallback {

	/* PageView请求在该Rect 下 得到的'瓦片'数据 */
	void onRequestTiles(Rect rect, int width, int height, int pageNumber);

	void onPageLeftEdge();

	void onPageRightEdge();

	void onLinkTapped();

	void onBackgroundTap();

	void onZoomReset();
}
