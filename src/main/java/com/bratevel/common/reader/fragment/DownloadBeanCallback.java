/*
 * Handles the server reply for downloading a bookmarked item. It shows the loader on start. On a
 * reply with status 1 it fills the returned bookmark from the source bookmark, sets a download
 * state, updates that state in bookCache, submits a DownloadTask and rebinds the book view. The
 * flag picks the article branch (description URL, summary path, twState, key prefixed with "tw")
 * or the magazine branch (image URL, author path, state). Any other reply shows its message, or a
 * fixed text when the reply is null.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.account.LoadCallback;
import com.bratevel.common.bean.BookmarkBean;
import com.bratevel.common.bean.WrapperBean;
import com.bratevel.common.download.DownloadTask;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class DownloadBeanCallback implements LoadCallback {

    final MagzineDetailFragment1 fragment;
    /**
     * Supplies the title, ids, cover, name, headline, page id and the size values that are copied
     * onto the server's bookmark and passed to the download task.
     */
    final BookmarkBean source;
    /**
     * True selects the article branch and false the magazine branch. The same value goes to
     * updateMagazineState and bindBookView.
     */
    final boolean flag;

    DownloadBeanCallback(MagzineDetailFragment1 fragment,
                         BookmarkBean bean, boolean isOnline) {
        this.fragment = fragment;
        source = bean;
        flag = isOnline;
    }

    @Override
    public final void onLoadStart() {
        fragment.loader.show();
    }

    @Override
    public final void onLoadFinished(WrapperBean wrapper) {
        fragment.loader.dismiss();
        // Only status 1 counts as success, and wrapper.bookmark is then written to directly, so it
        // must be non-null.
        if (wrapper != null && wrapper.status == 1) {
            final BookmarkBean osb = wrapper.bookmark;
            // The date is the current epoch time in milliseconds, written as a decimal string.
            osb.setDate(System.currentTimeMillis() + "");
            LogUtil.info("date", "date = " + osb.getDate());
            osb.setTitle(source.getTitle());
            osb.setSuperId(source.getSuperId());
            osb.setCoverUrl(source.getCoverUrl());
            osb.setName(source.getName());
            osb.setHeadline(source.getHeadline());
            // The type is 1 in magazine mode and 2 otherwise.
            if (fragment.isMag) {
                osb.setType(1);
            } else {
                osb.setType(2);
            }
            osb.setPageId(source.getPageId());
            if (flag) {
                // A missing description URL returns after a toast, before any state is stored or
                // any task is submitted, so the view is not rebound.
                if (osb.getDescription() == null) {
                    AppUtils.showToastByResId(
                            fragment.context,
                            R.string.down_error_url);
                    return;
                }
                final String path = AppUtils.getArticlePath(osb
                        .getTitle());
                osb.setSummary(path);
                // The state is 3 when the download manager reports no capacity and 1 otherwise.
                // The task is submitted in both cases.
                if (!fragment.downloadManager.hasCapacity()) {
                    osb.setTwState(3);
                } else {
                    osb.setTwState(1);
                }
                // The state is stored under bookInfo's title, with the same flag that chose
                // this branch.
                fragment.bookCache.updateMagazineState(fragment.bookInfo.getTitle(),
                        osb.getTwState(), flag);
                // The task key is the source title prefixed with "tw", and the size argument is
                // the source's file size.
                final DownloadTask task = new DownloadTask(fragment.context,
                        "tw" + source.getTitle(), osb.getDescription(),
                        path, source.getFileSize());
                fragment.downloadManager.submit(task);
                AppUtils.showToastIfNotEmpty("已添加下载...",
                        fragment.context);
            } else {
                // The magazine branch needs an image URL; without one it shows a toast and returns
                // before touching any state.
                if (osb.getImageUrl() == null) {
                    AppUtils.showToastByResId(fragment.context,
                            R.string.down_error_url);
                    return;
                }
                final String path = AppUtils.getMagazinePath(source
                        .getTitle());
                osb.setAuthor(path);
                if (!fragment.downloadManager.hasCapacity()) {
                    osb.setState(3);
                } else {
                    osb.setState(1);
                }
                fragment.bookCache.updateMagazineState(fragment.bookInfo.getTitle(),
                        osb.getState(), flag);
                // The key here is the bare source title, and the size argument is
                // source.getTimestamp().
                final DownloadTask task = new DownloadTask(fragment.context,
                        source.getTitle(), osb.getImageUrl(), path,
                        source.getTimestamp());
                fragment.downloadManager.submit(task);
                AppUtils.showToastIfNotEmpty("已添加下载...",
                        fragment.context);
            }
            // The view is rebound only after a task was submitted on one of the two branches.
            fragment.bindBookView(osb, flag);
        } else {
            // A non-null failed reply shows the server's own message; a null reply shows the fixed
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
