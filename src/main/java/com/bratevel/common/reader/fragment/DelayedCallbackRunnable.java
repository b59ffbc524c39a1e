/*
 * Delivers one resolved resource to readLayout on the handler's thread.
 */
package com.bratevel.common.reader.fragment;

final class DelayedCallbackRunnable implements Runnable {
    final DelayedPostRunnable parent;
    final String value;
    /**
     * Holds the resolved local path passed in by DelayedPostRunnable, not the map key.
     */
    final String key;

    DelayedCallbackRunnable(DelayedPostRunnable parent, String value, String key) {
        this.parent = parent;
        this.value = value;
        this.key = key;
    }

    @Override
    public final void run() {
        // Cancellation is checked again because this may already be queued when cancel is called.
        if (!this.parent.cancelled) {
            parent.fragment.readLayout.onResourceResolved(this.value, this.key);
        }
    }

}
