/*
 * Handles page-update messages for a PageFlipView. A what=0 message carries a page number and is
 * dropped unless that page is still current; then either the page's full render starts or, if its
 * view is already ready, the neighbour in the last flip direction is preloaded.
 */
package com.bratevel.view.mupdf;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;

import com.bratevel.common.log.LogUtil;

final class PageHandler extends Handler {

	final PageFlipView owner;

	PageHandler(PageFlipView owner) {
		this.owner = owner;
	}

	// 更新当前页
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			int tmp = ((Integer) msg.obj).intValue();
			if (tmp == owner.currentPage) {
				if (owner.isPageReady(tmp)) {
					if (owner.flipDirection == 1) {
						owner.preloadPage(owner.currentPage - 1);
					} else {
						owner.preloadPage(owner.currentPage + 1);
						LogUtil.error("pv", "---->" + (owner.currentPage + 1));
					}
				} else {
					// 获取当前页大小然后根据View大小等比例缩放
					RectF pageRect = owner.getPageRect(tmp);
					// 开始异步渲染 生成清晰大图
					owner.startRenderTask(tmp, pageRect);
				}
			}
		}
	}

}
