/*
 * Callback with one onRetry event besides attach and detach.
 */
package com.bratevel.common.reader.fragment.callback;

public interface RetryCallback extends BaseCallback { 
	public void onRetry();
}
