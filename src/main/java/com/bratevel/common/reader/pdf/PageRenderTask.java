/*
 * Runs on the activity's handler after OpenDocumentTask and finishes opening the reader. It
 * dismisses the loading dialog and exits with a toast when no device id or no readable document is
 * found. Otherwise it chooses one or two displayed pages from the orientation, creates the preview
 * cache and reads the saved start page. Whenever core is non-null it then builds the page view,
 * preview list, title and back button, hides the menu, has the handler show currentPage, and fills
 * the placeholder image from the cached preview or the cover url.
 */
package com.bratevel.common.reader.pdf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.img.view.MyImageView;
import com.bratevel.common.page.cache.PageSlot;
import com.bratevel.common.page.cache.PreviewCache;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.DeviceUtil;
import com.bratevel.common.view.Orientation;
import com.bratevel.common.view.TwoWayView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.view.mupdf.PagePreviewAdapter;
import com.bratevel.view.mupdf.PrefUtils;

final class PageRenderTask implements Runnable {
	final OpenDocumentTask loader;

	PageRenderTask(OpenDocumentTask t) {
		loader = t;
	}

	@Override
	public final void run() {
		loader.activity.progressHelper.dismiss();
		// 判断机器是否读的到机器码
		String deviceId = DeviceUtil.getDeviceId(loader.activity);
		// With no device id, a toast is shown and the reader exits.
		if (deviceId == null) {
			AppUtils.showToastIfNotEmpty("读取不到机器码，无法解密数据！",
					loader.activity);
			loader.activity.exitReader();
		} else { // 成功读取到机器码
			// A null core, or a document with zero pages, also makes the reader exit.
			if (loader.activity.core == null || loader.activity.core.countPages() == 0) {
				AppUtils.showToastIfNotEmpty("文件无法打开，删除后重新下载！", loader.activity);
				loader.activity.exitReader();
			} else {
				// set display page count
				loader.activity.orientation = loader.activity.getResources()
						.getConfiguration().orientation;
				// Landscape shows two-page spreads; every other orientation shows one page.
				if (loader.activity.orientation == Configuration.ORIENTATION_LANDSCAPE) {
					loader.activity.core.setDisplayPages(2);
				} else {
					loader.activity.core.setDisplayPages(1);
				}
				// init page preview list
				int previewSize = loader.activity.getResources()
						.getDimensionPixelSize(R.dimen.page_preview_size);
				loader.activity.pagePreviews = new PreviewCache(
						loader.activity.core, new PageEventListener(
								loader.activity), previewSize);

				SharedPreferences info = loader.activity
						.getApplicationContext().getSharedPreferences(
								"mId_info", Context.MODE_PRIVATE);
				// Stored page is 1-based, so a missing key gives -1, clamped to 0. In two-page
				// mode the index maps to its spread: stored 11 gives index 10 and spread 5.
				int currentPageID = info.getInt(loader.activity.magId, 0) - 1;
				if (currentPageID < 0) {
					currentPageID = 0;
				}
				loader.activity.currentPage = loader.activity.core.getDisplayPages() == 2 ? (currentPageID + 1) / 2
						: currentPageID;
				// Clearing the read flag here lets finish log the key flag again on exit.
				PrefUtils.saveBoolean(loader.activity, loader.activity.magId,
						false);
			}
		}
		// This block runs whenever core is non-null, whichever branch was taken above.
		if (loader.activity.core != null) {
			loader.activity.emptyImageView = (MyImageView) loader.activity
					.findViewById(R.id.pdf_new_empty_iv);
			loader.activity.mainMenu = loader.activity
					.findViewById(R.id.pdf_new_main_menu_rl);
			RelativeLayout viewGroup = (RelativeLayout) loader.activity
					.findViewById(R.id.pdf_new_main_viewgroup_rl);
			RelativeLayout title = (RelativeLayout) loader.activity
					.findViewById(R.id.pdf_new_main_top);
			RelativeLayout bottom = (RelativeLayout) loader.activity
					.findViewById(R.id.pdf_new_main_bottom_rl);

			// init main display
			loader.activity.overlayView = new PageOverlayView(
					loader.activity, loader.activity);
			// The page view and the preview adapter share the same core and preview cache.
			loader.activity.overlayView.setCore(loader.activity.core,
					loader.activity.pagePreviews);
			viewGroup.addView(loader.activity.overlayView);

			// init page list
			loader.activity.pageList = new TwoWayView(loader.activity);
			loader.activity.pageList.setOrientation(Orientation.HORIZONTAL);
			loader.activity.pageAdapter = new PagePreviewAdapter(
					loader.activity, loader.activity.core,
					loader.activity.pagePreviews, loader.activity.pageList);
			loader.activity.pageList.setAdapter(loader.activity.pageAdapter);
			// init preview table
			bottom.addView(loader.activity.pageList);
			loader.activity.pageList
					.setOnItemClickListener(new ItemClickListener(
							loader.activity));

			// init title TextView
			loader.activity.titleView = (TextView) loader.activity
					.findViewById(R.id.pdf_new_main_title_tv);
			if (!TextUtils.isEmpty(loader.activity.title)) {
				loader.activity.titleView
						.setText(loader.activity.title);
			}

			// init back button
			loader.activity.backButton = (ImageView) loader.activity
					.findViewById(R.id.pdf_new_main_back_iv);
			
			// button click listener
			loader.activity.backButton
					.setOnClickListener(new BackClickListener(
							loader.activity));

			// hide menu
			loader.activity.hideMenu();
			// show start page
			loader.activity.handler.sendEmptyMessage(0);

			// An alpha of 200 out of 255 leaves the top and bottom bars about 78% opaque.
			title.getBackground().setAlpha(200);
			bottom.getBackground().setAlpha(200);

			if (loader.activity.pagePreviews != null) {
				Bitmap bmp = null;
				PageSlot slot = loader.activity.pagePreviews.getPageSlot(
						loader.activity.currentPage, true);
				if (slot != null) {
					// A facing slot with both halves becomes one joined bitmap. Otherwise the left
					// bitmap is used, with the right one as a fallback.
					if (slot.isFacing() && slot.getLeftBitmap() != null
							&& slot.getRightBitmap() != null) {
						bmp = ImageLoaderFacade.concatBitmaps(
								slot.getLeftBitmap(), slot.getRightBitmap());
					} else {
						bmp = slot.getLeftBitmap();
						if (bmp == null) {
							bmp = slot.getRightBitmap();
						}
					}
				} else if (!TextUtils.isEmpty(loader.activity.url)) {
					bmp = ImageLoaderFacade.loadCachedBitmap(loader.activity
							.getApplicationContext(), loader.activity.url);
				}
				// The second argument is true only in landscape.
				loader.activity.emptyImageView.setImage(bmp,
						loader.activity.orientation != Configuration.ORIENTATION_LANDSCAPE ? false
								: true);
				ImageLoaderFacade.clearCaches();
			}
		}
	}
}
