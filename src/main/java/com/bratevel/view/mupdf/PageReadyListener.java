/*
 * Receives page sizes from PageSizeCache for one PageFlipView. Results for pages more than one
 * away from the current page, or with a null size, are dropped; otherwise the reused view gets
 * width-fitted bounds and its cached preview, and the current page also gets an update message
 * while no full render has started since setCurrentPage.
 */
package com.bratevel.view.mupdf;

import android.graphics.PointF;
import android.graphics.RectF;

import com.bratevel.common.log.LogUtil;
import com.bratevel.common.page.cache.PageSizeListener;

final class PageReadyListener implements PageSizeListener {

	final PageFlipView owner;

	PageReadyListener(PageFlipView owner) {
		this.owner = owner;
	}

	// 页面大小获取结束
	@Override
	public final void onPageSizeLoaded(int pageNumber, PointF pageSize) {
		if (owner.isNearCurrent(pageNumber) && pageSize != null) {
			// 计算等比例缩放后的页面大小
			 RectF pageBounds = owner.computePageRect(pageSize);
			// 获取PageView  设置页面基础信息
			PageView pageView = (PageView) owner.getPageView(pageNumber);
			pageView.setPageSize(pageNumber, pageBounds, pageSize, owner.getWidth(), owner.getHeight());
			// 请求高清图
			owner.loadPageFromCache(pageNumber);
			LogUtil.error("pv", "--->key..." + pageNumber + "  " + owner.drawing);
			// 请求更新页面  保证当前页面显示 高清图
			if (owner.drawing && pageNumber == owner.getCurrentPage()) {
				owner.requestPageUpdate(pageNumber);
			}
		}
	}

}
