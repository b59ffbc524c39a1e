/*
 * Renders one page's full-width bitmap in the background and hands it to that page's view. The
 * whole render holds the owner's lock, the one releaseCore takes, so core cannot be destroyed
 * mid-drawing. onPreExecute marks pageTaskState -1 and the result path resets it to 0; a cancelled
 * result is recycled and releaseCore is retried, while a completed one is applied and, if the page
 * is still current, the neighbour in the flip direction is preloaded.
 */
package com.bratevel.view.mupdf;

import android.graphics.RectF;
import android.os.AsyncTask;

import com.bratevel.common.log.LogUtil;
import com.bratevel.common.page.cache.BitmapHolder;

final class PageRenderTask extends AsyncTask {
	final PageFlipView owner;
	// 页码
	final int pageIndex;
	// 页大小
	final RectF area;

	PageRenderTask(PageFlipView owner, int pageIndex, RectF area) {
		this.owner = owner;
		this.pageIndex = pageIndex;
		this.area = area;
	}

	// 渲染出当前页高清图
	private BitmapHolder renderPage() {
		BitmapHolder bitmapHolder;
		// 同步锁
		synchronized (owner) {
			// 获取PageView上缓存的BitmapHolder
			BitmapHolder cachedHolder = ((PageView) owner.getPageView(pageIndex)).getPageBitmap();
			// 获取当前页，尽可能使用预览图
			if ((cachedHolder == null)
					|| ((owner.core.getDisplayPages() == 1) && (cachedHolder != null) && ((cachedHolder.getBitmap().getHeight() != (int) area.height()) || (cachedHolder.getBitmap().getWidth() != (int) area
							.width())))) {
				// A new bitmap is needed when the view has none, or in one-page display when the
				// cached bitmap's size differs from area.
				bitmapHolder = owner.renderPageBitmap(pageIndex, area);

			} else {
				// In two-page display the first page, an even-numbered last page, or a cached
				// bitmap narrower than half the view width (e.g. 500 < 540 for width 1080) get a
				// new bitmap; the rest is redrawn in place.
				if (owner.core.getDisplayPages() == 2) {
					if ((pageIndex == 0) || ((pageIndex == owner.pageCount - 1) && (pageIndex % 2 == 0))) {
						bitmapHolder = owner.renderPageBitmap(pageIndex, area);
					} else if (cachedHolder.getBitmap().getWidth() < owner.getWidth() / 2) {

						bitmapHolder = owner.renderPageBitmap(pageIndex, area);
					} else
						bitmapHolder = owner.drawPatch(cachedHolder, pageIndex, area);
				} else
					bitmapHolder = owner.drawPatch(cachedHolder, pageIndex, area);
			}
		}

		return bitmapHolder;
	}

	// 截屏操作
	@Override
	protected final Object doInBackground(Object[] params) {
		return renderPage();
	}

	// 应用生成的高清图
	@Override
	protected final void onPostExecute(Object result) {
		BitmapHolder holder = (BitmapHolder) result;
		LogUtil.warn("pv", "--->onPostExecute()" + System.currentTimeMillis());
		// 改变生成状态
		owner.pageTaskState = 0;
		if (isCancelled()) {
			// 回收图像
			if (holder != null) {
				holder.recycle();
			}
			// 释放页面资源
			owner.releaseCore();
		} else {
			// 由子类实现
			owner.onRenderComplete();
			// 为PageView添加高清图
			((PageView) owner.getPageView(pageIndex)).setPageBitmap(holder);
			// 预加载左右页面
			if (pageIndex == owner.currentPage) {
				if (owner.flipDirection == 1) {
					owner.preloadPage(owner.currentPage - 1);
				} else {
					owner.preloadPage(owner.currentPage + 1);
				}
			}
		}

	}

	// 任务取消时同样回收图像并恢复状态
	@Override
	protected final void onCancelled(Object result) {
		// Android calls onCancelled instead of onPostExecute for a cancelled task; both share one
		// path, and isCancelled() tells them apart there.
		onPostExecute(result);
	}

	// 开始渲染  标记状态 渲染中
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		owner.pageTaskState = -1;
	}
}
