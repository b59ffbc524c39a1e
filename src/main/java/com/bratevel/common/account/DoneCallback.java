/*
 * Signaled after a fetched profile that has a username has been saved to preferences.
 */
package com.bratevel.common.account;

public interface DoneCallback {
	void onDone();
}
