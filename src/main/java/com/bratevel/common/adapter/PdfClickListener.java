/*
 * Acts on a click on a row's pdf layout according to the bean's pdf state. State -1 starts a
 * download, but when the stored image URL is local it first fetches the URL through ContentLoader
 * with a TwDownloadCallback. State 2 opens the downloaded file in the PDF reader, state 0 resumes
 * a paused task, and any other state pauses the task. Each change is written to the bean, redrawn
 * with refreshItemLayout and saved in the offline store with the tw flag false.
 */
package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.account.ContentLoader;
import com.bratevel.common.bean.BookmarkBean;
import com.bratevel.common.download.DownloadTask;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppUtils;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.newcustom.view.OfflineItemRelativaLayout;

/**
 * PDF click listener.
 * View.OnClickListener for the PDF item in the offline list.
 */
final class PdfClickListener implements View.OnClickListener {

    final OfflineListAdapter adapter;
    final OfflineItemRelativaLayout itemLayout;
    final BookmarkBean item;

    PdfClickListener(OfflineListAdapter adapter,
                              OfflineItemRelativaLayout itemLayout, BookmarkBean item) {
        this.adapter = adapter;
        this.itemLayout = itemLayout;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int state = item.getState();
        if (state == -1) {
            String url;
            item.setState(state);
            url = item.getImageUrl();

            // TwDownloadCallback stores the fetched URL and then repeats this same pdf logic.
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
            // The task above is created under the bare title, which is the pdf layout's tag, so
            // its progress reaches this row. The new state is read before submit: 1 if the queue
            // has capacity, otherwise 3.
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
                // Resuming is refused with a toast while ImageLoaderFacade.canLoadImages is false,
                // and the state stays 0.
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
        // Covers states 1, 3 and any other value: the task is stopped by its title and the row
        // goes back to state 0.
        adapter.downloadQueue.stopTask(item.getTitle());
        OfflineListAdapter.refreshItemLayout(false, 0, itemLayout, item);
        adapter.offlineStore.updateMagazineState(item.getTitle(), 0, false);
    }
}
