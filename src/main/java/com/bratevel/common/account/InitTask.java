/*
 * Runs on the TaskExecutor after AppInitializer has reset magazine states. It queues a
 * non-resumable DownloadManager task for each visible magazine that still needs one.
 */
package com.bratevel.common.account;

import com.bratevel.common.bean.BookmarkBean;
import com.bratevel.common.db.UserMagazineDao;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.download.DownloadTask;
import com.bratevel.common.util.AppUtils;

import java.util.List;

final class InitTask implements Runnable {
	final AppInitializer owner;

	InitTask(AppInitializer owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		List<BookmarkBean> beans = UserMagazineDao.getInstance().getVisibleMagazines();

		if (beans != null) {
			for (BookmarkBean bookmarkBean : beans) {

				// A type 1 entry can queue two downloads, a full one and a text-only one, and each
				// is judged by its own state; a state of 2 or -1 skips that download. Example:
				// state 0 with twState 2 queues only the full download.
				if (bookmarkBean.getType() == 1) {
					if (bookmarkBean.getState() != 2 && bookmarkBean.getState() != -1) {
						DownloadTask downloadMagTask = new DownloadTask(owner.context, bookmarkBean.getTitle(), bookmarkBean.getImageUrl(), bookmarkBean.getAuthor(), bookmarkBean
								.getTimestamp());
						downloadMagTask.setResumable(false);// 是否断点续传
						DownloadManager.getInstance();
						DownloadManager.addTask(downloadMagTask);
					}
					if (bookmarkBean.getTwState() != 2 && bookmarkBean.getTwState() != -1) {
						// The text-only task takes "tw" plus the title, then the description, the
						// article path for that title and the file size, in the places where the
						// full task takes the image URL, author and timestamp.
						DownloadTask downOlnyText = new DownloadTask(owner.context, "tw" + bookmarkBean.getTitle(), bookmarkBean.getDescription(), AppUtils.getArticlePath(bookmarkBean.getTitle()),
								bookmarkBean.getFileSize());
						downOlnyText.setResumable(false);// 是否断点续传
						DownloadManager.getInstance();
						DownloadManager.addTask(downOlnyText);
					}
				} else {
					// Other types always queue the full download, whatever their state.
					DownloadTask downloadMagTask = new DownloadTask(owner.context, bookmarkBean.getTitle(), bookmarkBean.getImageUrl(), bookmarkBean.getAuthor(), bookmarkBean.getTimestamp());
					downloadMagTask.setResumable(false);// 是否断点续传
					DownloadManager.getInstance();
					DownloadManager.addTask(downloadMagTask);

				}
			}
		}
	}
}
