/*
 * Handles the server reply for downloading a magazine described by a MagazineInfo. It shows the
 * loader on start. On status 1 it fills the returned bookmark from the magazine and tag, sets the
 * chosen branch's state and -1 on the other, inserts the bookmark into bookCache, submits a
 * DownloadTask and rebinds the book view. isOnline picks the article branch (description URL, key
 * "tw" plus magazineId) or the magazine branch (image URL, key equal to the tag). Failures show
 * the server message, or a fixed text when the reply is null.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.account.LoadCallback;
import com.bratevel.common.bean.MagazineInfo;
import com.bratevel.common.bean.WrapperBean;
import com.bratevel.common.bean.BookmarkBean;
import com.bratevel.common.download.DownloadTask;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 下载 期刊的回调
 */
final class MagazineDownloadCallback implements LoadCallback {

    final MagzineDetailFragment1 fragment;
    /**
     * The tag serves as the bookmark title, the magazine path name and the magazine download key.
     */
    final String name;
    final MagazineInfo magazine;
    final boolean isOnline;

    MagazineDownloadCallback(MagzineDetailFragment1 fragment,
                             String tag, MagazineInfo bean, boolean isonline) {
        this.fragment = fragment;
        name = tag;
        magazine = bean;
        this.isOnline = isonline;
    }

    @Override
    public final void onLoadStart() {
        fragment.loader.show();
    }

    @Override
    public final void onLoadFinished(WrapperBean wrapper) {
        fragment.loader.dismiss();
        // Only status 1 counts as success, and the returned bookmark is then written to without a
        // null check.
        if (wrapper != null && wrapper.status == 1) {
            final BookmarkBean osb = wrapper.bookmark;
            osb.setDate(System.currentTimeMillis() + "");
            LogUtil.info("date", "date = " + osb.getDate());
            // The bookmark title is the tag, while magazine.title goes into the name field.
            osb.setTitle(name);
            osb.setSuperId(magazine.superId);
            osb.setCoverUrl(magazine.coverUrl);
            osb.setName(magazine.title);
            osb.setHeadline(magazine.kanhao);
            osb.setType(fragment.isMag ? 1 : 2);
            osb.setPageId(magazine.pageId);
            if (isOnline) {
                // A missing URL returns before insertion, so no record is stored and no task
                // starts.
                if (osb.getDescription() == null) {
                    AppUtils.showToast(fragment.context,
                            fragment.context.getResources().getString(
                                    R.string.down_error_url));
                    return;
                }
                final String path = AppUtils.getArticlePath(osb
                        .getTitle());
                osb.setSummary(path);
                // The state is 3 when the download manager reports no capacity and 1 otherwise.
                if (!fragment.downloadManager.hasCapacity()) {
                    osb.setTwState(3);
                } else {
                    osb.setTwState(1);
                }
                // The magazine-side state is set to -1, so the inserted record carries only the
                // article state.
                osb.setState(-1);
                // The record is inserted here, whereas DownloadBeanCallback only updates an
                // existing state.
                fragment.bookCache.insertMagazine(osb);
                LogUtil.error("mg",
                        "osb.fileLength: " + osb.getTimestamp());
                // The "tw" plus magazineId key matches what the progress, state and refresh
                // runnables compare against when this magazine is the fragment's current one. The
                // size argument is osb.getFileSize().
                final DownloadTask task = new DownloadTask(
                        fragment.context, "tw" + magazine.magazineId,
                        osb.getDescription(), path,
                        osb.getFileSize());
                fragment.downloadManager.submit(task);
                AppUtils
                        .showToastIfNotEmpty("已添加下载...",
                                fragment.context);
            } else {
                if (osb.getImageUrl() == null) {
                    AppUtils.showToast(fragment.context,
                            fragment.context.getResources().getString(
                                    R.string.down_error_url));
                    return;
                }
                // The magazine file path is built from the tag rather than from the bookmark
                // title.
                final String path = AppUtils.getMagazinePath(name);
                osb.setAuthor(path);
                if (!fragment.downloadManager.hasCapacity()) {
                    osb.setState(3);
                } else {
                    osb.setState(1);
                }
                // The article-side state is set to -1, so the record carries only the magazine
                // state.
                osb.setTwState(-1);
                fragment.bookCache.insertMagazine(osb);
                LogUtil.error("mg",
                        "osb.fileLength: " + osb.getTimestamp());
                // The key is the tag. The event runnables match the magazine branch on magazineId
                // or bookId, so the original item sees these events only when the tag equals one
                // of them.
                final DownloadTask task = new DownloadTask(
                        fragment.context, name, osb.getImageUrl(),
                        path, osb.getTimestamp());
                fragment.downloadManager.submit(task);
                AppUtils
                        .showToastIfNotEmpty("已添加下载...",
                                fragment.context);
            }
            // The view is rebound with the filled bookmark and the same online flag.
            fragment.bindBookView(osb, isOnline);
        } else {
            // A non-null failed reply shows the server's message; a null reply shows the fixed
            // connection text.
            if (wrapper != null)
                AppUtils.showToastIfNotEmpty(wrapper.message,
                        fragment.context);
            else
                AppUtils.showToastIfNotEmpty("服务器连接失败",
                        fragment.context);
        }
    }
}
