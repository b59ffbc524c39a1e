/*
 * Receives the result of the pdf URL fetch that PdfClickListener or this class starts, and shows
 * the adapter's loading dialog while it runs. On a usable result it copies the image URL and
 * timestamp into the bean and saves them with updateMagazineFile and the tw flag false. It then
 * applies the same pdf state logic as PdfClickListener: -1 submits a download under the bare
 * title, 2 opens the PDF reader, 0 resumes, and any other state pauses.
 */
package com.bratevel.common.adapter;

import com.bratevel.common.account.ContentLoader;
import com.bratevel.common.account.LoadCallback;
import com.bratevel.common.bean.BookmarkBean;
import com.bratevel.common.bean.WrapperBean;
import com.bratevel.common.download.DownloadTask;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppUtils;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.OfflineItemRelativaLayout;

/**
 * LoadCallback for fetching the PDF download URL; on success the
 * item's PDF click is handled again.
 */
final class TwDownloadCallback implements LoadCallback {

    final OfflineListAdapter adapter;
    final BookmarkBean item;
    final OfflineItemRelativaLayout itemLayout;

    TwDownloadCallback(OfflineListAdapter adapter,
                               BookmarkBean item, OfflineItemRelativaLayout itemLayout) {
        this.adapter = adapter;
        this.item = item;
        this.itemLayout = itemLayout;
    }

    @Override
    public final void onLoadStart() {
        adapter.loadingDialog.show();
    }

    @Override
    public final void onLoadFinished(WrapperBean wrapper) {
        adapter.loadingDialog.dismiss();
        // Fails with a toast when there is no result, no bookmark, or the returned image URL is
        // still local per ContentLoader.isLocal. The bean keeps its old values in that case.
        if (wrapper == null || wrapper.bookmark == null
                || ContentLoader.isLocal(wrapper.bookmark.getImageUrl())) {
            AppUtils.showToast(adapter.activity,
                    adapter.activity.getResources().getString(R.string.down_error_url));
            return;
        }

        // Copied before the state check so the task below is built from the fetched URL and
        // timestamp. refreshItemLayout also reads the timestamp as the pdf total size.
        item.setImageUrl(wrapper.bookmark.getImageUrl());
        item.setTimestamp(wrapper.bookmark.getTimestamp());
        adapter.offlineStore.updateMagazineFile(item, false);

        int state = item.getState();
        if (state == -1) {
            String url;
            item.setState(state);
            url = item.getImageUrl();

            if (ContentLoader.isLocal(url)) {
                // no download URL yet: fetch it first
                adapter.downloadHelper.loadContent(item.getTitle(), item.getSuperId(),
                        item.getType() == 1 ? true : false,
                        new TwDownloadCallback(adapter, item, itemLayout));
                return;
            }
            // submit for download
            DownloadTask task = new DownloadTask(adapter.activity,
                    item.getTitle(), item.getImageUrl(), item.getAuthor(),item.getTimestamp());
            // The task above passes the author field as the path that refreshItemLayout later
            // measures, and the bare title as the id the pdf layout is tagged with. The new state
            // is 1 if the queue has capacity before this submit, otherwise 3.
            int newState = adapter.downloadQueue.hasCapacity() ? 1 : 3;
            adapter.downloadQueue.submit(task);

            item.setState(newState);
            OfflineListAdapter.refreshItemLayout(false, newState, itemLayout, item);
            adapter.offlineStore.updateMagazineState(item.getTitle(), newState,
                    false);
            return;
        }

        if (state == 2) {
            // downloaded: open the reader
            ActivityNavigator.openMuPdfReader(adapter.activity,
                    item.getTitle(), item.getName(), item.getAuthor(),
                    item.getSuperId());
            return;
        }

        if (state == 0) {
            // paused: resume the download
            if (!ImageLoaderFacade.canLoadImages(adapter.activity)) {
                // Resuming is refused with a toast while ImageLoaderFacade.canLoadImages is false.
                AppUtils.showToast(adapter.activity, "请先关闭‘仅在WiFi下载’");
                return;
            }
            int newState = adapter.downloadQueue.hasCapacity() ? 1 : 3;
            item.setState(newState);
            adapter.downloadQueue.resumeTask(item.getTitle());
            OfflineListAdapter.refreshItemLayout(false, newState, itemLayout, item);
            adapter.offlineStore.updateMagazineState(item.getTitle(),
                    newState, false);
            return;
        }

        // any other state: pause
        item.setState(0);
        // Stops the task by the bare title, the id used at submit and resume.
        adapter.downloadQueue.stopTask(item.getTitle());
        OfflineListAdapter.refreshItemLayout(false, 0, itemLayout, item);
        adapter.offlineStore.updateMagazineState(item.getTitle(), 0, false);
    }
}
