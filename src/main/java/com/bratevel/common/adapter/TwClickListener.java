/*
 * Acts on a click on a row's tw layout according to the bean's tw state, mirroring
 * PdfClickListener with the tw fields. State -1 submits a download under the id "tw" plus the
 * title, but when the description is local it first fetches the URL through a PdfDownloadCallback.
 * State 2 opens the magazine reader, state 0 resumes, and any other state pauses. Changes go to
 * the bean's tw state, the layout and the offline store with the tw flag true.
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
 * Text (TW) click listener.
 * View.OnClickListener for the text item in the offline list.
 */
final class TwClickListener implements View.OnClickListener {

    final OfflineListAdapter adapter;
    final OfflineItemRelativaLayout itemLayout;
    final BookmarkBean item;

    TwClickListener(OfflineListAdapter adapter,
                           OfflineItemRelativaLayout itemLayout, BookmarkBean item) {
        this.adapter = adapter;
        this.itemLayout = itemLayout;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int state = item.getTwState();
        if (state == -1) {
            String url;
            item.setTwState(state);
            url = item.getDescription();

            // PdfDownloadCallback saves the fetched description and file size, then repeats this
            // same tw logic.
            if (ContentLoader.isLocal(url)) {
                // no download URL yet: fetch it first
                adapter.downloadHelper.loadContent(item.getTitle(),
                        item.getSuperId(), item.getType() == 1 ? true : false,
                        new PdfDownloadCallback(adapter, item, itemLayout));
                return;
            }
            // submit for download
            DownloadTask task = new DownloadTask(adapter.activity, "tw"
                    + item.getTitle(), item.getDescription(),
                    item.getSummary(), item.getFileSize());
            // The task above takes the description as its URL and the summary, which
            // refreshItemLayout reads as the file path when it measures progress. The new state is
            // 1 if the queue has capacity, otherwise 3.
            int newState = adapter.downloadQueue.hasCapacity() ? 1 : 3;
            adapter.downloadQueue.submit(task);

            item.setTwState(newState);
            OfflineListAdapter.refreshItemLayout(true, newState, itemLayout, item);
            adapter.offlineStore.updateMagazineState(item.getTitle(), newState,
                    true);
            return;
        }

        if (state == 2) {
            // downloaded: open the reader
            ActivityNavigator.openMagReader(adapter.activity,
                    item.getTitle(),item.getSuperId());
            return;
        }

        if (state == 0) {
            // paused: resume the download
            if (!ImageLoaderFacade.canLoadImages(adapter.activity)) {
                // Refused with a toast while ImageLoaderFacade.canLoadImages is false, and the tw
                // state stays 0.
                AppUtils.showToast(adapter.activity, "请先关闭‘仅在WiFi下载’");
                return;
            }
            int newState = adapter.downloadQueue.hasCapacity() ? 1 : 3;
            item.setTwState(newState);
            adapter.downloadQueue.resumeTask("tw" + item.getTitle());
            OfflineListAdapter.refreshItemLayout(true, newState, itemLayout, item);
            adapter.offlineStore.updateMagazineState(item.getTitle(),
                    newState, true);
            return;
        }

        // any other state: pause
        item.setTwState(0);
        // Stops the task under the same prefixed id used to submit and resume it.
        adapter.downloadQueue.stopTask("tw" + item.getTitle());
        OfflineListAdapter.refreshItemLayout(true, 0, itemLayout, item);
        adapter.offlineStore.updateMagazineState(item.getTitle(), 0, true);
    }
}
