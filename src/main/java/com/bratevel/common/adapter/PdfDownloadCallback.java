/*
 * Receives the result of the tw URL fetch that TwClickListener or this class starts, and shows the
 * adapter's loading dialog while it runs. On a usable result it copies the description and file
 * size into the bean and saves them with updateMagazineFile. It then applies the same tw state
 * logic as TwClickListener: -1 submits a "tw"-prefixed download, 2 opens the magazine reader, 0
 * resumes, and any other state pauses. States are saved with the tw flag true.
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
 * LoadCallback for fetching the text (TW) download URL; on success the
 * item's TW click is handled again.
 */
final class PdfDownloadCallback implements LoadCallback {

    final OfflineListAdapter adapter;
    final BookmarkBean item;
    final OfflineItemRelativaLayout itemLayout;

    PdfDownloadCallback(OfflineListAdapter adapter,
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
        // Fails with a toast when there is no result, no bookmark, or the returned description is
        // still local per ContentLoader.isLocal. The bean is left unchanged in that case.
        if (wrapper == null || wrapper.bookmark == null
                || ContentLoader.isLocal(wrapper.bookmark.getDescription())) {
            AppUtils.showToast(adapter.activity,
                    adapter.activity.getResources().getString(R.string.down_error_url));
            return;
        }

        // Copied before the state check so the download below uses the fetched URL and size, and
        // saved to the offline store with the tw flag true.
        item.setDescription(wrapper.bookmark.getDescription());
        item.setFileSize(wrapper.bookmark.getFileSize());
        adapter.offlineStore.updateMagazineFile(item, true);

        int state = item.getTwState();
        if (state == -1) {
            String url;
            item.setTwState(state);
            url = item.getDescription();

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
            // The task above uses "tw" plus the title, which keeps it apart from the pdf task of
            // the same title and matches the tw layout's tag. The new state is 1 if the queue has
            // capacity before this submit, otherwise 3.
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
                // Resuming is refused with a toast while ImageLoaderFacade.canLoadImages is false.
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
        // Stops the task by the prefixed id, the same id used at submit and resume.
        adapter.downloadQueue.stopTask("tw" + item.getTitle());
        OfflineListAdapter.refreshItemLayout(true, 0, itemLayout, item);
        adapter.offlineStore.updateMagazineState(item.getTitle(), 0, true);
    }
}
