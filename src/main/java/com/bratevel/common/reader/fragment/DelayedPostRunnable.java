/*
 * Walks a map of keys to values, resolves each key to a local image path, and posts a delayed
 * DelayedCallbackRunnable for each path it finds. cancel stops the walk at the next entry and
 * makes callbacks that are already posted skip delivery.
 */
package com.bratevel.common.reader.fragment;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

final class DelayedPostRunnable implements Runnable {
    final ReaderFragment fragment;
    /**
     * Volatile so that a cancel from another thread is seen by the loop and by queued callbacks.
     */
    volatile boolean cancelled;
    private Map entries;

    public DelayedPostRunnable(ReaderFragment fragment, Map entries) {
        this.fragment = fragment;
        this.cancelled = false;
        this.entries = entries;
    }

    public final void cancel() {
        this.cancelled = true;
        // Thread.interrupted only clears the calling thread's interrupt flag; stopping depends on
        // the cancelled flag.
        Thread.interrupted();
    }

    @Override
    public final void run() {
        Iterator iterator = this.entries.entrySet().iterator();
        while (iterator.hasNext() && !this.cancelled) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            long lookupStart = System.currentTimeMillis();
            String resolved = ReaderFragment.getLocalImagePath(key);
            // Keys with no local path are skipped and get no callback.
            if (!TextUtils.isEmpty(resolved)) {
                // 500 ms minus elapsed lookup time, falling back to 100 ms
                long delay = 500 - (System.currentTimeMillis() - lookupStart);
                // A 200 ms lookup gives 300 ms; anything 500 ms or longer gives 100 ms.
                if (delay <= 0) {
                    delay = 100;
                }
                // The entry's value is passed to the callback together with the resolved path.
                final String str = (String) entry.getValue();
                this.fragment.handler.postDelayed(new DelayedCallbackRunnable(this, str, resolved),
                        delay);
            }
        }
    }

}
