/*
 * Callbacks through which a download task reports the start of a transfer (named paused),
 * per-percent progress, completion and failure.
 */
package com.bratevel.common.download;

import android.content.Context;

public interface DownloadListener {
    void onComplete(DownloadTask task, Context context);

    void onPaused(DownloadTask task, String key, Context context);

    void onProgress(String key, int progress, String sizeStr);

    void onError(DownloadTask task, String error, Context context);
}
