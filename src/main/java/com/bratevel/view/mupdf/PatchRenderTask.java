/*
 * Renders four sharp tiles of one page area in the background and gives them to the current page's
 * view. doInBackground records the area in the owner's shared patchArea, splits it into quadrants
 * and draws each at the requested display size, stopping early if cancelled. The result path
 * resets patchTaskState; a cancelled task retries releaseCore and, if patchArea still holds its
 * area, recycles its tiles and clears the view's request.
 */
package com.bratevel.view.mupdf;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;

import com.bratevel.common.page.cache.BitmapHolder;
import com.bratevel.common.page.cache.PageTile;

import java.util.ArrayList;
import java.util.List;

final class PatchRenderTask extends AsyncTask {
	final PageFlipView owner;
	final Rect area;
	final int page;
	final int pageWidth;
	final int pageHeight;

	PatchRenderTask(PageFlipView owner, Rect area, int page, int pageWidth, int pageHeight) {
		this.owner = owner;
		this.area = area;
		this.page = page;
		this.pageWidth = pageWidth;
		this.pageHeight = pageHeight;
	}

	// 截图
	@Override
	protected final Object doInBackground(Object[] params) {
		owner.patchArea.set(area);
		// 将矩形等分4份
		Rect rect[] = PageFlipView.splitIntoQuadrants(area);

		List<PageTile> tiles = new ArrayList<PageTile>();
		// 将矩形分成size*size个区块进行渲染
		for (int i = 0; (i < 4) && (!isCancelled()); i++) {
			// 创建bitmap  根据大小
			Bitmap bitmap = owner.drawPage(page, pageWidth, pageHeight, rect[i].left, rect[i].top, rect[i].width(), rect[i].height());
			PageTile tile = new PageTile();
			BitmapHolder holder = new BitmapHolder();
			holder.setBitmap(bitmap);
			tile.setRect(rect[i]);
			tile.setHolder(holder);
			tiles.add(tile);
		}

		return tiles;
	}

	// 添加到BitmapView中去显示
	@Override
	protected final void onPostExecute(Object result) {
		List tiles = (List) result;
		owner.patchTaskState = 0;
		if (isCancelled()) {
			owner.releaseCore();
			if (owner.patchArea.equals(area)) {
				// 回收矩形
				PageFlipView.recycleTiles(tiles);
				// 重置PageView
				((PageView) owner.getPageView(page)).clearRequest();
				return;
			}
		}
		// Tiles are applied only if the page is still current, together with the owner's
		// patchArea.
		if (page == owner.currentPage) {
			// 赋值给PageView  然后进行重画
			((PageView) owner.getPageView(page)).setTiles(tiles, owner.patchArea);
		}
	}

	@Override
	protected final void onCancelled(Object result) {
		onPostExecute(result);
	}

	// 标记截图状态
	@Override
	protected final void onPreExecute() {
		owner.patchTaskState = -1;
	}
}
